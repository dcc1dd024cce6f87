/*
 * Response pairing one ActivityDaily item with two page links; daily is null when the key is
 * absent, so check it before reading title or content.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 首页"每日一知"：当天的一条知识，moreUrl为更多列表，detailUrl为详情页
 */
public class GetThousandFaceActivityDailyListRes extends BaseRes {
	@Expose
	private ActivityDaily daily;
	@Expose
	private String moreUrl;
	@Expose
	private String detailUrl;

	public ActivityDaily getDaily() {
		return daily;
	}

	public String getMoreUrl() {
		return moreUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public static class ActivityDaily {
		@Expose
		private String title;
		@Expose
		private String content;
		@Expose
		private String img;
		/**
		 * img and icoImgUrl are two separate image strings of the item.
		 */
		@Expose
		private String icoImgUrl;
		/**
		 * viewCount is a string, not a number, so it can be shown as is or parsed by the caller.
		 */
		@Expose
		private String viewCount;

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getImg() {
			return img;
		}

		public String getIcoImgUrl() {
			return icoImgUrl;
		}

		public String getViewCount() {
			return viewCount;
		}
	}
}

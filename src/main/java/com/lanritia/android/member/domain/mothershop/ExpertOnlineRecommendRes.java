/*
 * Response with one recommended theme and its expert; the theme reuses
 * ExpertOnlineRes.Themes.Theme, so it has the same status and time fields as the list entries.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 首页推荐的专家在线主题及主讲专家
 */
public class ExpertOnlineRecommendRes extends BaseRes {
	@Expose
	private ExpertOnlineRes.Themes.Theme theme;
	@Expose
	private CourseExpert courseExpert;

	public ExpertOnlineRes.Themes.Theme getTheme() {
		return theme;
	}

	public CourseExpert getCourseExpert() {
		return courseExpert;
	}

	public static class CourseExpert {
		/**
		 * expertId is an int and reads 0 when missing, while the other expert fields are strings
		 * that read null.
		 */
		@Expose
		private int expertId;
		@Expose
		private String expertName;
		@Expose
		private String level;
		@Expose
		private String imageUrl;

		public int getExpertId() {
			return expertId;
		}

		public String getExpertName() {
			return expertName;
		}

		public String getLevel() {
			return level;
		}

		public String getImageUrl() {
			return imageUrl;
		}
	}
}

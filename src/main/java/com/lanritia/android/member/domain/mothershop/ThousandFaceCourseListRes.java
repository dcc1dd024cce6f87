/*
 * Response wrapping one CourseBean together with three page-level strings: a detail URL, a share
 * URL and a share logo. CourseBean is a static nested class, parsed from a nested JSON object,
 * holding the course text, audio URL, expert details and counters.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 首页推荐的专家课程(语音)。isBravo为"1"时本人已点赞
 */
public class ThousandFaceCourseListRes extends BaseRes {
	/**
	 * Null when the JSON has no courseBean object, so check it before reading any course field.
	 */
	@Expose
	private CourseBean courseBean;
	@Expose
	private String courseDetailUrl;
	@Expose
	private String shareUrl;
	@Expose
	private String shareLogo;

	public CourseBean getCourseBean() {
		return courseBean;
	}

	public String getCourseDetailUrl() {
		return courseDetailUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShareLogo() {
		return shareLogo;
	}

	public static class CourseBean {
		@Expose
		private String cid;
		@Expose
		private String questionId;
		@Expose
		private String title;
		@Expose
		private String memo;
		@Expose
		private String mp3Url;
		/**
		 * expertId is the only int here; an absent key yields 0, unlike the string fields, which
		 * yield null.
		 */
		@Expose
		private int expertId;
		@Expose
		private String expertName;
		@Expose
		private String expertAvatar;
		@Expose
		private String expertLevel;
		@Expose
		private String hospital;
		/**
		 * The counters are strings, so changing one means parsing, adding and formatting, for
		 * example "7" plus one gives "8"; parsing fails on null.
		 */
		@Expose
		private String commentCount;
		@Expose
		private String bravoCount;
		@Expose
		private String playCount;
		/**
		 * A string flag, so compare it with equals rather than ==, which tests object identity.
		 */
		@Expose
		private String isBravo;

		public String getCid() {
			return cid;
		}

		public String getQuestionId() {
			return questionId;
		}

		public String getTitle() {
			return title;
		}

		public String getMemo() {
			return memo;
		}

		public String getMp3Url() {
			return mp3Url;
		}

		public int getExpertId() {
			return expertId;
		}

		public String getExpertName() {
			return expertName;
		}

		public String getExpertAvatar() {
			return expertAvatar;
		}

		public String getExpertLevel() {
			return expertLevel;
		}

		public String getHospital() {
			return hospital;
		}

		public String getCommentCount() {
			return commentCount;
		}

		public String getBravoCount() {
			return bravoCount;
		}

		public String getPlayCount() {
			return playCount;
		}

		public String getIsBravo() {
			return isBravo;
		}
	}
}

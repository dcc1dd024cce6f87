/*
 * Response for the home page question list: a list of Question entries, each with its answers and
 * the answering expert held in nested static classes. Gson fills the fields by reflection from
 * nested JSON objects and arrays, and setMyself is the only way to change a parsed value
 * afterwards.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 首页"问专家"：专家语音回答的问题列表。myself为提问者本人，free的回答可免费收听，否则花listenPoint积分收听
 */
public class HomePageAskExpertRes extends BaseRes {
	/**
	 * Null, not empty, when the JSON has no questionList key, so callers check before iterating.
	 */
	@Expose
	private List<Question> questionList;

	public List<Question> getQuestionList() {
		return questionList;
	}

	public static class Question {
		@Expose
		private int questionId;
		@Expose
		private String content;
		/**
		 * Defaults to false when the key is absent; setMyself lets the caller overwrite the parsed
		 * flag locally.
		 */
		@Expose
		private boolean myself;
		/**
		 * A list, so one question may carry several answers or none; null if the key is absent.
		 */
		@Expose
		private List<AnswerBean> answer;
		@Expose
		private ExpertBean expert;

		public int getQuestionId() {
			return questionId;
		}

		public String getContent() {
			return content;
		}

		public boolean isMyself() {
			return myself;
		}

		public void setMyself(boolean myself) {
			this.myself = myself;
		}

		public List<AnswerBean> getAnswer() {
			return answer;
		}

		public ExpertBean getExpert() {
			return expert;
		}

		public static class AnswerBean {
			@Expose
			private String content;
			/**
			 * length is text, not a number, so a duration must be parsed before any arithmetic.
			 */
			@Expose
			private String length;
			/**
			 * Read as an int, so an absent key gives 0 rather than null.
			 */
			@Expose
			private int listenPoint;
			@Expose
			private boolean free;

			public String getContent() {
				return content;
			}

			public String getLength() {
				return length;
			}

			public int getListenPoint() {
				return listenPoint;
			}

			public boolean isFree() {
				return free;
			}
		}

		public static class ExpertBean {
			@Expose
			private String expertName;
			@Expose
			private String level;
			@Expose
			private String hospital;
			@Expose
			private String imageUrl;

			public String getExpertName() {
				return expertName;
			}

			public String getLevel() {
				return level;
			}

			public String getHospital() {
				return hospital;
			}

			public String getImageUrl() {
				return imageUrl;
			}
		}
	}
}

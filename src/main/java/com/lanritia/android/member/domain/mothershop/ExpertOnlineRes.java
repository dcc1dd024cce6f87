/*
 * Response list in which each Themes entry wraps one Theme, so a caller goes through
 * getThemes().get(i).getTheme() to reach the fields.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 专家在线的主题列表。status：2为预告，3为直播中；beginTime、endTime为毫秒时间
 */
public class ExpertOnlineRes extends BaseRes {
	@Expose
	private List<Themes> themes;

	public List<Themes> getThemes() {
		return themes;
	}

	/**
	 * The wrapper holds a null theme when an entry lacks that key, so each step of the chain can
	 * be null.
	 */
	public static class Themes {
		@Expose
		private Theme theme;

		public Theme getTheme() {
			return theme;
		}

		public static class Theme {
			@Expose
			private String id;
			@Expose
			private String status;
			/**
			 * Times arrive as strings and must be parsed, for example with Long.parseLong, before
			 * they can be compared.
			 */
			@Expose
			private String beginTime;
			@Expose
			private String endTime;
			@Expose
			private String themeName;
			@Expose
			private String introduce;
			/**
			 * praiseNum and actorNum are ints that read 0 when absent.
			 */
			@Expose
			private int praiseNum;
			@Expose
			private int actorNum;

			public String getId() {
				return id;
			}

			public String getStatus() {
				return status;
			}

			public String getBeginTime() {
				return beginTime;
			}

			public String getEndTime() {
				return endTime;
			}

			public String getThemeName() {
				return themeName;
			}

			public String getIntroduce() {
				return introduce;
			}

			public int getPraiseNum() {
				return praiseNum;
			}

			public int getActorNum() {
				return actorNum;
			}
		}
	}
}

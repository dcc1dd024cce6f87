/*
 * Response holding vaccines, a list that is null when the key is missing.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 首页个人疫苗提醒：最近要接种的疫苗
 */
public class GetByPersonalRes extends BaseRes {
	@Expose
	private List<Vaccine> vaccines;

	public List<Vaccine> getVaccines() {
		return vaccines;
	}

	/**
	 * 首页疫苗提醒中的一支疫苗：must为"必打"时是必打疫苗，afterdays为距接种的天数
	 */
	public static class Vaccine {
		@Expose
		private String name;
		@Expose
		private String must;
		/**
		 * afterdays is a string, so a caller needs to parse it before using it as a day count.
		 */
		@Expose
		private String afterdays;

		public String getName() {
			return name;
		}

		public String getMust() {
			return must;
		}

		public String getAfterdays() {
			return afterdays;
		}
	}
}

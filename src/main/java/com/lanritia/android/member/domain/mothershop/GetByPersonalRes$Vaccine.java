package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;

/**
 * 首页疫苗提醒中的一支疫苗：must为"必打"时是必打疫苗，afterdays为距接种的天数
 */
public class GetByPersonalRes$Vaccine {
	@Expose
	private String name;
	@Expose
	private String must;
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

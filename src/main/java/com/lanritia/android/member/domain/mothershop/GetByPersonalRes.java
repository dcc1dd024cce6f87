package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 首页个人疫苗提醒：最近要接种的疫苗
 */
public class GetByPersonalRes extends BaseRes {
	@Expose
	private List<GetByPersonalRes$Vaccine> vaccines;

	public List<GetByPersonalRes$Vaccine> getVaccines() {
		return vaccines;
	}
}

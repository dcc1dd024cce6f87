/*
 * Special-sales product response: a main image URL, a banner string and the product beans, filled
 * in by Gson and read only through getters. Fields absent from the response stay null.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.SpecialSalesPrdBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class SpecialSalesPrdRes extends BaseRes {
	@Expose
	private String mainImgUrl;
	@Expose
	private String banner;
	@Expose
	private List<SpecialSalesPrdBean> prdBeanList;

	public String getMainImgUrl() {
		return mainImgUrl;
	}

	public String getBanner() {
		return banner;
	}

	/**
	 * Returns the held list itself, so callers share it and see null when none came.
	 */
	public List<SpecialSalesPrdBean> getPrdBeanList() {
		return prdBeanList;
	}
}

/*
 * Response extending BaseRes whose payload is a Gson-mapped list of AdBean ads, null when the key
 * is absent.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.AdBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class AdsRes extends BaseRes {
	@Expose
	private List<AdBean> ads;

	public List<AdBean> getAds() {
		return ads;
	}
}

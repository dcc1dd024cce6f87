/*
 * Request holding one termCode string; unlike the field in HotSalesPrdReq, this one is marked
 * @Expose for Gson.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class ShopRecommendHotDDLReq extends BaseReq {
	@Expose
	private String termCode;

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
	
}

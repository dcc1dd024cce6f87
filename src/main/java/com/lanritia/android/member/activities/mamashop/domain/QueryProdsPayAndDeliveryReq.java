/*
 * Request with two Gson-exposed strings, jsonSppCarCtn and a coupon code. Both start null and the
 * setters store values unchanged, so the caller must build the content of the first string.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class QueryProdsPayAndDeliveryReq extends BaseReq {
	@Expose
	private String jsonSppCarCtn;
	@Expose
	private String couponCode;

	public String getJsonSppCarCtn() {
		return jsonSppCarCtn;
	}

	public void setJsonSppCarCtn(String jsonSppCarCtn) {
		this.jsonSppCarCtn = jsonSppCarCtn;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

}

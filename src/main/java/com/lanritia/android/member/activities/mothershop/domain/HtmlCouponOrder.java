/*
 * Serializable, Gson-exposed wrapper that pairs the order's key data (coupons, campaigns, address,
 * products) with a free-form extra string; it has only accessors.
 */
package com.lanritia.android.member.activities.mothershop.domain;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HtmlCouponOrder implements Serializable{
	 
	@Expose
	private HtmlCouponOrderKeyData keydata;
	
	@Expose
	private String extra;

	public HtmlCouponOrderKeyData getKeydata() {
		return keydata;
	}

	public void setKeydata(HtmlCouponOrderKeyData keydata) {
		this.keydata = keydata;
	}

	 
	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
	
}

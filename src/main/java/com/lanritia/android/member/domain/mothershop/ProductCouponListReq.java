/*
 * Request with three String fields (skus, termCode and extraJsonList) on top of BaseReq. Each
 * value is stored and returned exactly as given, so the caller must do any packing of several SKUs
 * or of JSON text into these strings.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class ProductCouponListReq  extends BaseReq{

	private String skus;
	private String termCode;
	private String extraJsonList;
	
	public String getSkus() {
		return skus;
	}
	public void setSkus(String skus) {
		this.skus = skus;
	}
	public String getTermCode() {
		return termCode;
	}
	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
	public String getExtraJsonList() {
		return extraJsonList;
	}
	public void setExtraJsonList(String extraJsonList) {
		this.extraJsonList = extraJsonList;
	}
	
}

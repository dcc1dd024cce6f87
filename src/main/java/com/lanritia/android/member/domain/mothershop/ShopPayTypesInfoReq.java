/*
 * Request that carries one String termCode on top of BaseReq, stored and returned unchanged.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class ShopPayTypesInfoReq extends BaseReq {
	
	private String termCode;

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
	
}

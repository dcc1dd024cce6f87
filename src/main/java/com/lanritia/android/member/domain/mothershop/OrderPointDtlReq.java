/*
 * Request that holds one order code, ordCode, as a String on top of whatever BaseReq carries.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class OrderPointDtlReq extends BaseReq{

	private String ordCode;

	public String getOrdCode() {
		return ordCode;
	}

	public void setOrdCode(String ordCode) {
		this.ordCode = ordCode;
	}
	
}

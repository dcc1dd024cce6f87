/*
 * Request naming the user order to cancel by its ordCode; it adds only that field to BaseReq.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class CancelUserOrdReq extends BaseReq {

	private String ordCode;

	public String getOrdCode() {
		return ordCode;
	}

	public void setOrdCode(String ordCode) {
		this.ordCode = ordCode;
	}

	
}

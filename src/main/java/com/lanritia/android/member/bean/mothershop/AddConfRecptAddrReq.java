/*
 * Request type that adds one order id to the fields inherited from BaseReq.
 */
package com.lanritia.android.member.bean.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class AddConfRecptAddrReq extends BaseReq {

	String ordId;

	public String getOrdId() {
		return ordId;
	}

	public void setOrdId(String ordId) {
		this.ordId = ordId;
	}
	
}

/*
 * Request carrying a securityCode and an ordCode, each set through its own setter and never read
 * back here.
 */
package com.lanritia.android.member.domain.point;

import com.lanritia.android.member.domain.base.BaseReq;

public class PrdPointReq extends BaseReq {
	private String securityCode;
	private String ordCode;

	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}

	public void setOrdCode(String ordCode) {
		this.ordCode = ordCode;
	}
}

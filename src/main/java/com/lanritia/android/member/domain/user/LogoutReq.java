/*
 * Carries the tgt value for logout on top of BaseReq and adds no extra validation.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseReq;

public class LogoutReq extends BaseReq {

	private String tgt;

	public String getTgt() {
		return tgt;
	}

	public void setTgt(String tgt) {
		this.tgt = tgt;
	}
}

/*
 * Carries one tgt value. The one-argument constructor sets it, while the no-argument one leaves it
 * null for a later setTgt call.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseReq;

public class GetTokenReq extends BaseReq {
	private String tgt;

	public GetTokenReq(String tgt) {
		super();
		this.tgt = tgt;
	}

	public GetTokenReq() {
		super();
	}

	public String getTgt() {
		return tgt;
	}

	public void setTgt(String tgt) {
		this.tgt = tgt;
	}

}

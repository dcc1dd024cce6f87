/*
 * Request that holds a single String termCode on top of BaseReq, kept and returned as set.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class TermDeliverTypeReq extends BaseReq {
	private String termCode;

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
}

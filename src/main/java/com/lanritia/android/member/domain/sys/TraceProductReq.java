/*
 * Request carrying a seqNumber and a type, both strings set through setters and not read back
 * here.
 */
package com.lanritia.android.member.domain.sys;

import com.lanritia.android.member.domain.base.BaseReq;

public class TraceProductReq extends BaseReq {
	private String seqNumber;
	private String type;

	public void setSeqNumber(String seqNumber) {
		this.seqNumber = seqNumber;
	}

	public void setType(String type) {
		this.type = type;
	}
}

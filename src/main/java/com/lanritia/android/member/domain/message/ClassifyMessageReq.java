/*
 * Message request with fromId and fromType plus maxMsgId and minMsgId; all four are strings,
 * write-only through setters and null until set.
 */
package com.lanritia.android.member.domain.message;

import com.lanritia.android.member.domain.base.BaseReq;

public class ClassifyMessageReq extends BaseReq {
	private String fromId;
	private String fromType;
	private String maxMsgId;
	private String minMsgId;

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public void setMaxMsgId(String maxMsgId) {
		this.maxMsgId = maxMsgId;
	}

	public void setMinMsgId(String minMsgId) {
		this.minMsgId = minMsgId;
	}
}

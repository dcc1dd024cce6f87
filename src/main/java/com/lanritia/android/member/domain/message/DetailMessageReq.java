/*
 * Request naming one message by msgId, which has a setter only.
 */
package com.lanritia.android.member.domain.message;

import com.lanritia.android.member.domain.base.BaseReq;

public class DetailMessageReq extends BaseReq {
	private String msgId;

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
}

/*
 * Carries only msgId beyond the base fields; it is null until set.
 */
package com.lanritia.android.member.domain.message;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 把一条消息标记为已读
 */
public class UpdataMsgRead extends BaseReq {
	private String msgId;

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
}

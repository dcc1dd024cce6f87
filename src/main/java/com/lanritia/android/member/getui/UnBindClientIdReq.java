/*
 * Request carrying only the push client id, set at construction, on top of BaseReq's fields.
 */
package com.lanritia.android.member.getui;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 取消推送的clientId与会员的关联
 */
public class UnBindClientIdReq extends BaseReq {

	private String clientId;

	public UnBindClientIdReq(String clientId) {
		this.clientId = clientId;
	}
}

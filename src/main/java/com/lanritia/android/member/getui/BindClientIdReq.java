/*
 * Request that carries only the push client id, fixed at construction, on top of BaseReq's fields.
 */
package com.lanritia.android.member.getui;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 把推送的clientId关联到当前会员
 */
public class BindClientIdReq extends BaseReq {

	private String clientId;

	public BindClientIdReq(String clientId) {
		this.clientId = clientId;
	}
}

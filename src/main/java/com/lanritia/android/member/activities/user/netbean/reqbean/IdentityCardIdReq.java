/*
 * Request carrying only an identity card id, set through its one setter.
 */
package com.lanritia.android.member.activities.user.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class IdentityCardIdReq extends BaseReq {
	private String id;

	public void setId(String id) {
		this.id = id;
	}
}

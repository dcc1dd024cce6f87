/*
 * Request carrying one email string, set through setEmail and not validated here.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseReq;

public class EmailByMatchFlagReq extends BaseReq {
	private String email;

	public void setEmail(String email) {
		this.email = email;
	}
}

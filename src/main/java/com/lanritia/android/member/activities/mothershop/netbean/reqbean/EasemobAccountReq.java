/*
 * Request extending BaseReq that carries a termCode and an accountId, both set through write-only
 * setters.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class EasemobAccountReq extends BaseReq {
	private String termCode;
	private String accountId;

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}

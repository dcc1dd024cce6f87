/*
 * Holds one pending LoginWithPhoneToECardReq between ThirdPartyLoginTask.doRequest, which sets it,
 * and its handleResponse, which reads it back; it is null until set.
 */
package com.lanritia.android.member.activities.user;

import com.lanritia.android.member.domain.user.LoginWithPhoneToECardReq;

public class ThirdPartyReqHolder {
	final LoginRegisterActivityBase activity;
	
	private LoginWithPhoneToECardReq request;

	public ThirdPartyReqHolder(LoginRegisterActivityBase activity) {
		this.activity = activity;
	}

	public LoginWithPhoneToECardReq getRequest() {
		return request;
	}

	public void setRequest(LoginWithPhoneToECardReq request) {
		this.request = request;
	}
}

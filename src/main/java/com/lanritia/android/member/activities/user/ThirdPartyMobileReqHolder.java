/*
 * Holds the LoginWithPhoneToECardReq for the third-party mobile screen, alongside that activity.
 * setReq replaces the request, and getReq returns the one set last.
 */
package com.lanritia.android.member.activities.user;

import com.lanritia.android.member.domain.user.LoginWithPhoneToECardReq;

public class ThirdPartyMobileReqHolder {

	public ThirdPartyMobileReqHolder(
			InputMobileFor3rdPartyLoginActivity activity,
			LoginWithPhoneToECardReq req) {
		this.activity = activity;
		this.req = req;
	}

	/**
	 * the activity
	 */
	final InputMobileFor3rdPartyLoginActivity activity;

	private LoginWithPhoneToECardReq req;

	public LoginWithPhoneToECardReq getReq() {
		return req;
	}

	public void setReq(LoginWithPhoneToECardReq req) {
		this.req = req;
	}

}

/*
 * Holds the LoginWithPhoneToECardReq for the third-party code screen, together with that activity.
 * setReq swaps the request, and getReq returns whichever was set last, including null.
 */
package com.lanritia.android.member.activities.user;

import com.lanritia.android.member.domain.user.LoginWithPhoneToECardReq;

public class ThirdPartyLoginReqHolder {

	public ThirdPartyLoginReqHolder(
			InputAuthenticateCodeFor3rdPartyLoginActivity activity,
			LoginWithPhoneToECardReq req) {
		this.activity = activity;
		this.req = req;
	}

	/**
	 * the activity
	 */
	final InputAuthenticateCodeFor3rdPartyLoginActivity activity;

	private LoginWithPhoneToECardReq req;

	public LoginWithPhoneToECardReq getReq() {
		return req;
	}

	public void setReq(LoginWithPhoneToECardReq req) {
		this.req = req;
	}

}

/*
 * Request carrying a mobile number, a new password, an image code and the SMS validation code. All
 * are strings set through setters, with no getters.
 */
package com.lanritia.android.member.activities.user.req;

import com.lanritia.android.member.domain.base.BaseReq;

public class SetPasswordReq extends BaseReq {
	private String mobile;
	private String password;
	private String picCode;
	private String validateCode;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPicCode(String picCode) {
		this.picCode = picCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}
}

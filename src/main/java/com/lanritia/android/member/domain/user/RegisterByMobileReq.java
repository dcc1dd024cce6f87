/*
 * Request for registering with a mobile number. One object carries the number, the verification
 * code, the password and a step string, and of these only step can be read back.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseReq;

public class RegisterByMobileReq extends BaseReq {
	private String mobile;
	private String validateCode;
	private String step;
	private String password;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

/*
 * Request pairing a mobile number and a type with the SMS validation code that was entered. All
 * three are write-only strings.
 */
package com.lanritia.android.member.activities.user.req;

import com.lanritia.android.member.domain.base.BaseReq;

public class VerifyMobileSmsCodeReq extends BaseReq {
	private String mobile;
	private String type;
	private String validateCode;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}
}

/*
 * Request holding a mobile, a step and a validateCode; mobile and step can be read back,
 * validateCode can only be set.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseReq;

public class CrmMemberLoginReq extends BaseReq {
	private String mobile;
	/**
	 * step is free text; this class fixes no set of allowed values and checks nothing.
	 */
	private String step;
	private String validateCode;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}
}

/*
 * Carries a mobile number and a type, and requires the mobile number during validation.
 */
package com.lanritia.android.member.domain.user;

import android.text.TextUtils;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

public class GetVerifyCodeReq extends BaseReq {
	private String mobile;
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Only mobile is checked, after the base check passes; type may stay null or empty without
	 * failing.
	 */
	@Override
	public boolean validate(BaseRes baseRes) {
		boolean passed = super.validate(baseRes);

		if (passed) {
			if (TextUtils.isEmpty(mobile)) {
				baseRes.setCode("161");
				baseRes.setDesc("必须输入手机号");
				passed = false;
			}
		}
		return passed;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}

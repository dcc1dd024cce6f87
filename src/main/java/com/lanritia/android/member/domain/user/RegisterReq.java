/*
 * Carries an email and password for registration and requires only the password.
 */
package com.lanritia.android.member.domain.user;

import android.text.TextUtils;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

public class RegisterReq extends BaseReq {
	private String email;
	private String pwd;

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * After the base check passes, a null or empty pwd sets code 161 and returns false. Email is
	 * not checked here, so an empty email passes.
	 */
	@Override
	public boolean validate(BaseRes baseRes) {
		boolean passed = super.validate(baseRes);

		if (passed) {
			if (TextUtils.isEmpty(pwd)) {
				baseRes.setCode("161");
				baseRes.setDesc("必须输入登录密码");
				passed = false;
			}
		}
		return passed;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}

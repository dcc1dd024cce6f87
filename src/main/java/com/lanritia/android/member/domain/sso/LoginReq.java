/*
 * Carries a username and password and adds credential checks on top of the base validation.
 */
package com.lanritia.android.member.domain.sso;

import android.text.TextUtils;

import com.lanritia.android.member.domain.base.BasePropertyReq;
import com.lanritia.android.member.domain.base.BaseRes;

public class LoginReq extends BasePropertyReq {
	private String username;
	private String password;

	/**
	 * After the base check passes, an empty username sets code 161 and stops there, because the
	 * instanceof test holds for every instance. The password is checked only once a username is
	 * present.
	 */
	@Override
	public boolean validate(BaseRes baseRes) {
		boolean passed = super.validate(baseRes);

		if (passed) {
			if (this instanceof LoginReq && TextUtils.isEmpty(username)) {
				baseRes.setCode("161");
				baseRes.setDesc("必须输入账号");
				passed = false;
			} else if (TextUtils.isEmpty(password)) {
				baseRes.setCode("161");
				baseRes.setDesc("必须输入登录密码");
				passed = false;
			}
		}

		return passed;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

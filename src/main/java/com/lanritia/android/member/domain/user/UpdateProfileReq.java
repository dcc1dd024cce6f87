/*
 * Carries nickname, gender and terminalCode for a profile update and requires only the nickname.
 */
package com.lanritia.android.member.domain.user;

import android.text.TextUtils;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;

public class UpdateProfileReq extends BaseReq {

	private String nickname;
	private String gender;
	private String terminalCode;

	
	/**
	 * After the base check passes, a null or empty nickname sets code 161 with a message asking
	 * for a nickname and returns false. Gender and terminalCode may be null or empty without
	 * failing.
	 */
	@Override
	public boolean validate(BaseRes baseRes) {
		boolean passed = super.validate(baseRes);

		if (passed) {
			if (TextUtils.isEmpty(nickname)) {
				baseRes.setCode("161");
				baseRes.setDesc("必须输入昵称");
				passed = false;
			}
		}
		return passed;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

}

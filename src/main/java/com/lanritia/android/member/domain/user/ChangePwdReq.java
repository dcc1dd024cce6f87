/*
 * Both passwords are held as strings in fields without getters, set separately through two
 * setters.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 修改登录密码：原密码和新密码
 */
public class ChangePwdReq extends BaseReq {
	private String oldPwd;
	private String newPwd;

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}
}

/*
 * Response to card activation that adds two @Expose strings to BaseRes: a description template and
 * the member's nickname.
 */
package com.lanritia.android.member.domain.user;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class UserActivateECardRes extends BaseRes {
	@Expose
	private String descTemplate;
	@Expose
	private String nickName;

	public String getDescTemplate() {
		return descTemplate;
	}

	public String getNickName() {
		return nickName;
	}
}

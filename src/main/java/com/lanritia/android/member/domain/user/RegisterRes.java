/*
 * Registration response that adds the username, marked @Expose for Gson, to BaseRes.
 */
package com.lanritia.android.member.domain.user;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class RegisterRes extends BaseRes {
	@Expose
	private String username;

	public String getUsername() {
		return username;
	}
}

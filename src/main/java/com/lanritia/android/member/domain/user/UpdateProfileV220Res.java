/*
 * Profile update response that adds the avatar string, marked @Expose for Gson, to BaseRes.
 */
package com.lanritia.android.member.domain.user;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class UpdateProfileV220Res extends BaseRes {
	@Expose
	private String avatar;

	public String getAvatar() {
		return avatar;
	}
}

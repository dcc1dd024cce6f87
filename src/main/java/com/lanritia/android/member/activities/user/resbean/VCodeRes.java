/*
 * Response adding one @Expose string, vcode, to BaseRes, returned unchanged by its getter.
 */
package com.lanritia.android.member.activities.user.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class VCodeRes extends BaseRes {
	@Expose
	private String vcode;

	public String getVcode() {
		return vcode;
	}
}

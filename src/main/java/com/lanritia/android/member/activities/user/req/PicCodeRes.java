/*
 * Response adding a single @Expose string, str, to BaseRes, returned as-is by its getter.
 */
package com.lanritia.android.member.activities.user.req;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class PicCodeRes extends BaseRes {
	@Expose
	private String str;

	public String getStr() {
		return str;
	}
}

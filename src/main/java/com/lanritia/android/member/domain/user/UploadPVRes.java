/*
 * Response to the UploadPV call; it adds one @Expose msg string to BaseRes.
 */
package com.lanritia.android.member.domain.user;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class UploadPVRes extends BaseRes {
	@Expose
	private String msg;

	public String getMsg() {
		return msg;
	}
}

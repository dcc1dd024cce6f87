/*
 * Response with one resultUrl string, null when the JSON does not provide it.
 */
package com.lanritia.android.member.domain.sys;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class TraceProductRes extends BaseRes {
	@Expose
	private String resultUrl;

	public String getResultUrl() {
		return resultUrl;
	}
}

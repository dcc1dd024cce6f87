/*
 * Reply that extends BaseRes's code and desc with a status and a url, both kept as strings exactly
 * as the server sends them.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class OrderRedPacketsCanShareRes extends BaseRes {
	@Expose
	private String status;
	@Expose
	private String url;

	public String getStatus() {
		return status;
	}

	public String getUrl() {
		return url;
	}
}

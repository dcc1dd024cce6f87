/*
 * Response with an exchangeCode and its activeTime, both read-only strings; activeTime is raw
 * text, not a parsed date.
 */
package com.lanritia.android.member.domain.point;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class GetExchangeCodeRes extends BaseRes {
	@Expose
	private String exchangeCode;
	@Expose
	private String activeTime;

	public String getExchangeCode() {
		return exchangeCode;
	}

	public String getActiveTime() {
		return activeTime;
	}
}

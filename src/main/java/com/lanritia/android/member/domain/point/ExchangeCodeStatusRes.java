/*
 * Response with one read-only codeStatus string, null when the JSON omits that key.
 */
package com.lanritia.android.member.domain.point;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class ExchangeCodeStatusRes extends BaseRes {
	@Expose
	private String codeStatus;

	public String getCodeStatus() {
		return codeStatus;
	}
}

/*
 * Response that adds a payment status and a tips text to BaseRes, both strings read from JSON
 * through @Expose fields.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class CheckPayStatusRes extends BaseRes {
	@Expose
	private String payStatus;
	@Expose
	private String tips;

	public String getPayStatus() {
		return payStatus;
	}

	public String getTips() {
		return tips;
	}
}

/*
 * Response extending BaseRes with one boolean flag; a missing key leaves it false.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class ExcProductCheckCustomerPointRes extends BaseRes {
	@Expose
	private boolean pointEnough;

	public boolean isPointEnough() {
		return pointEnough;
	}
}

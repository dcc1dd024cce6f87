/*
 * Response body with a single packageType field, which Gson fills through its Expose annotation,
 * on top of whatever BaseRes holds.
 */
package com.lanritia.android.member.html5;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class Html5ZipRes extends BaseRes {
	@Expose
	private String packageType;

	public String getPackageType() {
		return packageType;
	}
}

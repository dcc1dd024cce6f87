/*
 * Holds one shop's code, name, address and distance as Strings set by Gson. distance stays text,
 * so it needs parsing before sorting.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

public class MyConcernedShopResBean {
	@Expose
	private String termCode;
	@Expose
	private String termName;
	@Expose
	private String addr;
	@Expose
	private String distance;

	public String getTermCode() {
		return termCode;
	}

	public String getTermName() {
		return termName;
	}

	public String getAddr() {
		return addr;
	}

	public String getDistance() {
		return distance;
	}
}

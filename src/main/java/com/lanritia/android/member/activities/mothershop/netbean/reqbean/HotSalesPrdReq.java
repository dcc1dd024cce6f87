/*
 * Request with a single termCode string, which its accessors store and return unchanged.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class HotSalesPrdReq extends BaseReq {
	
	private String termCode;

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
	

}

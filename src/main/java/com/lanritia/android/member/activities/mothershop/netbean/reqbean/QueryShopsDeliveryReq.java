/*
 * Request holding one temnCodes string for a shops-delivery query, sent as given with no splitting
 * or checks.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class QueryShopsDeliveryReq extends BaseReq {
	@Expose
	private String temnCodes;

	public String getTemnCodes() {
		return temnCodes;
	}

	public void setTemnCodes(String temnCodes) {
		this.temnCodes = temnCodes;
	}
	
}

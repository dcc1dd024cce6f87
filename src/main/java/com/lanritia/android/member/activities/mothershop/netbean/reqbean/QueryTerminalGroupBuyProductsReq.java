/*
 * Request holding one exposed temnCode string for a group-buy product query; its accessors store
 * and return it unchanged.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class QueryTerminalGroupBuyProductsReq extends BaseReq {
	@Expose
	private String temnCode;

	public String getTemnCode() {
		return temnCode;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}
	
}

/*
 * Request parameters for a message-remain query: a product id, a group-buy id and a last-time
 * marker, all Strings, added to whatever BaseReq already carries.
 */
package com.lanritia.android.member.activities.shop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class ShopMsgRemainReq extends BaseReq {
	
	private String prdId;
	
	private String groupBuyId;

	/**
	 * Kept as an opaque string; no date format is checked here.
	 */
	private String lastTime;

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public String getGroupBuyId() {
		return groupBuyId;
	}

	public void setGroupBuyId(String groupBuyId) {
		this.groupBuyId = groupBuyId;
	}

	public String getPrdId() {
		return prdId;
	}

	public void setPrdId(String prdId) {
		this.prdId = prdId;
	}


	
}

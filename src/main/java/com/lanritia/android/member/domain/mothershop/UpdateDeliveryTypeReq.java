/*
 * Request that pairs an address id with a delivery type code. Both are Strings stored on top of
 * BaseReq and returned as set.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class UpdateDeliveryTypeReq extends BaseReq {
	
	private String addrId;
	private String deliveryType;

	public String getAddrId() {
		return addrId;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
}

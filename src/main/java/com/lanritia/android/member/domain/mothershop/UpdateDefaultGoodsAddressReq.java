/*
 * Request with one addrId. The field has no private modifier, so other classes in this package can
 * read and write it directly as well as through the accessors.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class UpdateDefaultGoodsAddressReq extends BaseReq {

	String addrId;

	public String getAddrId() {
		return addrId;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}
	
	
}

package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * Package-private ordId can be set within this package without the setter.
 */
public class AddConfRecptAddrReq extends BaseReq {
	String ordId;

	/**
	 * @return the ordId
	 */
	public String getOrdId() {
		return ordId;
	}

	/**
	 * @param ordId
	 *            the ordId to set
	 */
	public void setOrdId(String ordId) {
		this.ordId = ordId;
	}

}

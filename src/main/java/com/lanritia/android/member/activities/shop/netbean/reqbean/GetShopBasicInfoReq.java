/*
 * Request holding latitude and longitude as strings plus a termCode. Its fields are only set
 * through setters; nothing in the class reads them back.
 */
package com.lanritia.android.member.activities.shop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class GetShopBasicInfoReq extends BaseReq {
	private String latitude;
	private String longitude;
	private String termCode;

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
}

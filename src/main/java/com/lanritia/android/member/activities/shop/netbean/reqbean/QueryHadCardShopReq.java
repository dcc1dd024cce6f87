/*
 * Request holding only a latitude and a longitude, both strings set through setters, with no
 * getters.
 */
package com.lanritia.android.member.activities.shop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class QueryHadCardShopReq extends BaseReq {
	private String latitude;
	private String longitude;

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}

/*
 * Base for shop requests; latitude and longitude are kept as strings and have setters but no
 * getters.
 */
package com.lanritia.android.member.domain.babyshop;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 母婴店请求的公共部分：当前位置，用来计算门店距离
 */
public class BabyShopBaseReq extends BaseReq {

	private String latitude;
	private String longitude;

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}

/*
 * Request with the user's latitude, longitude and cityCode, all kept as strings and written only
 * through setters.
 */
package com.lanritia.android.member.domain.map;

import com.lanritia.android.member.domain.base.BaseReq;

public class UploadUserLbsReq extends BaseReq {
	private String latitude;
	private String longitude;
	private String cityCode;

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}

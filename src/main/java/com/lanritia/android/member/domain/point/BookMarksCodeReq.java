/*
 * Request carrying a bookmarkBarcode along with latitude, longitude and cityCode strings.
 */
package com.lanritia.android.member.domain.point;

import com.lanritia.android.member.domain.base.BaseReq;

public class BookMarksCodeReq extends BaseReq {
	private String bookmarkBarcode;
	/**
	 * Coordinates travel as strings, so the caller chooses their precision and formatting; nothing
	 * here validates them.
	 */
	private String latitude;
	private String longitude;
	private String cityCode;

	public void setBookmarkBarcode(String bookmarkBarcode) {
		this.bookmarkBarcode = bookmarkBarcode;
	}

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

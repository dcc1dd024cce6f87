/*
 * Holds five String fields (address, distance, phone, latitude and longitude), filled by Gson or
 * through the setters. The coordinates stay text, so they must be parsed to double before any map
 * or distance calculation.
 */
package com.lanritia.android.member.bean.card;

import com.google.gson.annotations.Expose;

public class SubTerminalInfoResBean {
	@Expose
	private String addr;
	@Expose
	private String distance;
	@Expose
	private String phone;
	@Expose
	private String latitude;
	@Expose
	private String longitude;

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}

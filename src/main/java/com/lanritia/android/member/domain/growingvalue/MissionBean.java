/*
 * Mission entry filled from JSON with four strings, name, status, url and info; there are no
 * setters, so Java code can only read them.
 */
package com.lanritia.android.member.domain.growingvalue;

import com.google.gson.annotations.Expose;

public class MissionBean {
	@Expose
	private String missionName;
	@Expose
	private String missionStatus;
	@Expose
	private String missionUrl;
	@Expose
	private String missionInfo;

	public String getMissionName() {
		return missionName;
	}

	public String getMissionStatus() {
		return missionStatus;
	}

	public String getMissionUrl() {
		return missionUrl;
	}

	public String getMissionInfo() {
		return missionInfo;
	}
}

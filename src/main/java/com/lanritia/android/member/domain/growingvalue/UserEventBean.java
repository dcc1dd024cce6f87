/*
 * One growth event record of eventName, growthValue and createdTime, all strings, so any number or
 * time parsing falls to the caller.
 */
package com.lanritia.android.member.domain.growingvalue;

import com.google.gson.annotations.Expose;

public class UserEventBean {
	@Expose
	private String eventName;
	@Expose
	private String growthValue;
	@Expose
	private String createdTime;

	public String getEventName() {
		return eventName;
	}

	public String getGrowthValue() {
		return growthValue;
	}

	public String getCreatedTime() {
		return createdTime;
	}
}

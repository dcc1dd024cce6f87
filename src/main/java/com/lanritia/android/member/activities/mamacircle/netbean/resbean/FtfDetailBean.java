/*
 * A read-only view of one property (icon address, key, pid and value), with no setters or
 * constructor, so only Gson fills it; FtfBean lists these in propertyList.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;

public class FtfDetailBean {
	@Expose
	private String iconUrl;
	@Expose
	private String key;
	@Expose
	private String pid;
	@Expose
	private String value;

	public String getIconUrl() {
		return iconUrl;
	}

	public String getKey() {
		return key;
	}

	public String getPid() {
		return pid;
	}

	public String getValue() {
		return value;
	}
}

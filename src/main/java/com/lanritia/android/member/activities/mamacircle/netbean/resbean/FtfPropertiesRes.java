package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;

/**
 * One property of a face-to-face event in a list answer (ftfPropertiesResList), such as its address
 * under the key "addresss".
 */
public class FtfPropertiesRes {
	@Expose
	private String key;
	@Expose
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}

/*
 * Holds four String fields set by Gson and read only through getters. The getter for pCode is
 * spelled getpCode, and level stays text, so comparing levels numerically needs parsing first.
 */
package com.lanritia.android.member.bean;

import com.google.gson.annotations.Expose;

/**
 * 省市区数据中的一个地区：pCode为上级地区代码，level为级别
 */
public class QueryCrmRegionResBean {
	@Expose
	private String code;
	@Expose
	private String name;
	@Expose
	private String pCode;
	@Expose
	private String level;

	public String getpCode() {
		return pCode;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getLevel() {
		return level;
	}
}

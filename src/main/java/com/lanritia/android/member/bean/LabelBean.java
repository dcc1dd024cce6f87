/*
 * Read-only label with an int id and a name, filled through its @Expose fields since it has no
 * setters.
 */
package com.lanritia.android.member.bean;

import com.google.gson.annotations.Expose;

/**
 * 标签
 */
public class LabelBean {
	@Expose
	private int id;
	@Expose
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

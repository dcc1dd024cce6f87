/*
 * One Gson-mapped sub-item of a browser configuration bar: an id, a display name and an icon
 * value, all plain strings with simple accessors.
 */
package com.lanritia.android.member.activities.mothershop.domain;

import com.google.gson.annotations.Expose;

public class BrowserConfigSubItem {
	@Expose
	private String id;
	@Expose
	private String name;
	@Expose
	private String icon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}

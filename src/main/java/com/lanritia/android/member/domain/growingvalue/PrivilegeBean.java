/*
 * Privilege entry listed in LevelBean.privilegeBeanList; its name, icon url, link url and
 * description are read-only strings.
 */
package com.lanritia.android.member.domain.growingvalue;

import com.google.gson.annotations.Expose;

public class PrivilegeBean {
	@Expose
	private String privilegeName;
	@Expose
	private String iconUrl;
	@Expose
	private String url;
	@Expose
	private String description;

	public String getPrivilegeName() {
		return privilegeName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}
}

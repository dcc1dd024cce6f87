/*
 * Read-only holder for one entry filled by Gson from its @Expose fields. With no setters, each
 * getter returns what was parsed: null for a missing string and false for a missing visitorAuth.
 */
package com.lanritia.android.member.activities.discovery.bean;

import com.google.gson.annotations.Expose;

/**
 * "发现"页的一项：按group分组显示，点开url；visitorAuth为false时游客须先登录
 */
public class DiscoveryBean {
	@Expose
	private String group;
	@Expose
	private String title;
	@Expose
	private String desc;
	@Expose
	private String imgUrl;
	@Expose
	private String url;
	@Expose
	private boolean visitorAuth;

	public String getGroup() {
		return group;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getUrl() {
		return url;
	}

	public boolean isVisitorAuth() {
		return visitorAuth;
	}
}

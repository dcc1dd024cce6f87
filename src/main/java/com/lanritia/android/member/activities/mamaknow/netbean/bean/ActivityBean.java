package com.lanritia.android.member.activities.mamaknow.netbean.bean;

import com.google.gson.annotations.Expose;

public class ActivityBean {
	@Expose
	private String id;
	@Expose
	private String img;
	@Expose
	private String url;

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}
}

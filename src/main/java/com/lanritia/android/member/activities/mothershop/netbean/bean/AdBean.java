/*
 * Gson-mapped advertisement holding an image, a showTime value and a target URL, exposed through
 * getters only.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;

public class AdBean {
	@Expose
	private String img;
	@Expose
	private String showTime;
	@Expose
	private String url;

	public String getImg() {
		return img;
	}

	public String getShowTime() {
		return showTime;
	}

	public String getUrl() {
		return url;
	}
}

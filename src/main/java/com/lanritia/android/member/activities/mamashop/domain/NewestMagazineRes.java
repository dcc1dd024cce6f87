/*
 * Response extending BaseRes with a title, a link url and an icon url, each a Gson-exposed string
 * with no setter.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class NewestMagazineRes extends BaseRes {
	@Expose
	private String title;
	@Expose
	private String url;
	@Expose
	private String iconUrl;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}

/*
 * Gson bean holding a url and a folder, both @Expose strings, with getters only.
 */
package com.lanritia.android.member.html5;

import com.google.gson.annotations.Expose;

public class BaseUrlBean {
	@Expose
	private String url;
	@Expose
	private String folder;

	public String getUrl() {
		return url;
	}

	public String getFolder() {
		return folder;
	}
}

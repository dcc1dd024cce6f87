/*
 * Holds the title and content for one share entry, keyed by a type string, through its @Expose
 * fields; ShareMessageBean keeps a list of these.
 */
package com.lanritia.android.member.activities.mamacircle.bean;

import com.google.gson.annotations.Expose;

public class SharePlatformsBean {
	@Expose
	private String type;
	@Expose
	private String title;
	@Expose
	private String content;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

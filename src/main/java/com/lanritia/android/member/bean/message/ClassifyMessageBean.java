/*
 * Holds one message as seven String fields set by Gson, with getters only. isRead is a String
 * rather than a boolean, so it must be compared as text, and time must be parsed before it can be
 * used as a date.
 */
package com.lanritia.android.member.bean.message;

import com.google.gson.annotations.Expose;

public class ClassifyMessageBean {
	@Expose
	private String content;
	@Expose
	private String time;
	@Expose
	private String isRead;
	@Expose
	private String title;
	@Expose
	private String msgId;
	@Expose
	private String toUrl;
	@Expose
	private String imgUrl;

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public String getIsRead() {
		return isRead;
	}

	public String getTitle() {
		return title;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getToUrl() {
		return toUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}

/*
 * Read-only item with a shareId, an htmlContent string, an image URL and a link URL; it extends no
 * base class, and each field is null when its JSON key is absent.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;

public class UserActivityBean {
	@Expose
	private String shareId;
	@Expose
	private String htmlContent;
	@Expose
	private String imgUrl;
	@Expose
	private String linkUrl;

	public String getShareId() {
		return shareId;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}

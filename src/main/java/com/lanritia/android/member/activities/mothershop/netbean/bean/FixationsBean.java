/*
 * Serializable, Gson-mapped fixed entry holding an option value, a title, an image URL and a link
 * URL, all kept as strings.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class FixationsBean implements Serializable {
	/**
	 * A pinned serialVersionUID keeps Java-serialized instances readable while fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private String option;
	@Expose
	private String title;
	@Expose
	private String imgUrl;
	@Expose
	private String linkUrl;

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}

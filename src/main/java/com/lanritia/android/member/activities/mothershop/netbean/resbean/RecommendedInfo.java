/*
 * Serializable holder for one recommendation's title, content and link, read and written through
 * plain accessors; the @Expose marks let a Gson built to skip unannotated fields still map all
 * three.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class RecommendedInfo implements Serializable {
	/**
	 * Fixed so that the id Java serialization checks on read does not change when the class is
	 * edited.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private String title;
	@Expose
	private String content;
	@Expose
	private String link;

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

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}

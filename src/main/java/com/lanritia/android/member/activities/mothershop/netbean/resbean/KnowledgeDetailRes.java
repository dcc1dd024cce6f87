/*
 * Response giving detail content in two forms, as htmlDetail text and as an htmDetaillUrl link.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class KnowledgeDetailRes extends BaseRes {
	@Expose
	private String htmlDetail;
	/**
	 * The JSON key must match this exact spelling, htmDetaillUrl, for the value to load.
	 */
	@Expose
	private String htmDetaillUrl;

	public String getHtmDetaillUrl() {
		return htmDetaillUrl;
	}

	public void setHtmDetaillUrl(String htmDetaillUrl) {
		this.htmDetaillUrl = htmDetaillUrl;

	}

	public String getHtmlDetail() {
		return htmlDetail;
	}

	public void setHtmlDetail(String htmlDetail) {
		this.htmlDetail = htmlDetail;
	}

}

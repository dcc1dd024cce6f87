/*
 * Response that pairs a product id with a content string. Both are Strings marked @Expose so Gson
 * can fill them, and a field that is never set reads back as null.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class ProdIndcRes extends BaseRes{

	@Expose
	private String content;
	@Expose
	private String prodId;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getProdId() {
		return prodId;
	}
	public void setProdId(String prodId) {
		this.prodId = prodId;
	}
	
	
}

/*
 * Serializable, Gson-mapped pair of strings, an image id and its URL, with both fields starting
 * null.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Title: 母婴商城最新上架的Bean
 */
public class RecommtImgResBean implements Serializable {
	@Expose
	private String recmmtImgId;
	@Expose
	private String recmmtImgUrl;

	public String getRecmmtImgId() {
		return recmmtImgId;
	}

	public void setRecmmtImgId(String recmmtImgId) {
		this.recmmtImgId = recmmtImgId;
	}

	public String getRecmmtImgUrl() {
		return recmmtImgUrl;
	}

	public void setRecmmtImgUrl(String recmmtImgUrl) {
		this.recmmtImgUrl = recmmtImgUrl;
	}

	
}

/*
 * Holds two image URL Strings, imgUrl and smlImgUrl, each with a getter and a setter, filled by
 * Gson or by hand.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

public class ProdPicBean {
	@Expose
	private String imgUrl;
	@Expose
	private String smlImgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSmlImgUrl() {
		return smlImgUrl;
	}

	public void setSmlImgUrl(String smlImgUrl) {
		this.smlImgUrl = smlImgUrl;
	}
}

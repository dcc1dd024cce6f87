/*
 * Picture entry with a full imgUrl, a smallImgUrl and its smallImgSize, all strings; smallImgSize
 * needs parsing before numeric use.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;

public class TimeAxisPicBean {
	@Expose
	private String imgUrl;
	@Expose
	private String smallImgUrl;
	@Expose
	private String smallImgSize;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSmallImgUrl() {
		return smallImgUrl;
	}

	public String getSmallImgSize() {
		return smallImgSize;
	}
}

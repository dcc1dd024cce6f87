/*
 * Carries one image record that Gson fills from JSON: an index plus full-size and small-size URLs
 * and sizes, all kept as strings and readable only through getters.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;

/**
 * 活动话题里的一张图片
 */
public class ShareUserBean {
	@Expose
	private String imgIndex;
	@Expose
	private String imgUrl;
	@Expose
	private String imgSize;
	@Expose
	private String smallImgUrl;
	@Expose
	private String smallImgSize;

	public String getImgIndex() {
		return imgIndex;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getImgSize() {
		return imgSize;
	}

	public String getSmallImgUrl() {
		return smallImgUrl;
	}

	public String getSmallImgSize() {
		return smallImgSize;
	}
}

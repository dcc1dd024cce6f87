/*
 * Request carrying a shareId, an int contentType, latitude, longitude, cityCode, the content text
 * and a commentedId.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

public class AddCommentReq extends BaseReq {
	private String shareId;
	/**
	 * contentType is the only field with a getter and the only int; left unset it is 0.
	 */
	private int contentType;
	private String latitude;
	private String longitude;
	private String cityCode;
	private String content;
	/**
	 * commentedId stays null unless setCommentedId is called, so a request built without it simply
	 * leaves the field empty.
	 */
	private String commentedId;

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCommentedId(String commentedId) {
		this.commentedId = commentedId;
	}
}

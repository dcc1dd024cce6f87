package com.lanritia.android.member.activities.mamaknow.netbean.bean;

import com.google.gson.annotations.Expose;

public class AnswerPicBean {
	@Expose
	private String picId;
	@Expose
	private String imgUrl;
	@Expose
	private String smallImgUrl;

	public String getPicId() {
		return picId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSmallImgUrl() {
		return smallImgUrl;
	}
}

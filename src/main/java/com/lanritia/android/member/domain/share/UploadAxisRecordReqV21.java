/*
 * Request carrying cid, content text, latitude, longitude, cityCode, localTime, regionDesc,
 * topicId and an int picNum, each set through its own setter.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

public class UploadAxisRecordReqV21 extends BaseReq {
	private String cid;
	private String content;
	private String latitude;
	private String longitude;
	private String cityCode;
	private String localTime;
	private String regionDesc;
	private String topicId;
	/**
	 * picNum is an int, so left unset it is 0, while every string field here stays null until its
	 * setter runs; no getters exist to read any of them back.
	 */
	private int picNum;

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setContent(String content) {
		this.content = content;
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

	public void setLocalTime(String localTime) {
		this.localTime = localTime;
	}

	public void setRegionDesc(String regionDesc) {
		this.regionDesc = regionDesc;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setPicNum(int picNum) {
		this.picNum = picNum;
	}
}

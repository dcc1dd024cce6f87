/*
 * Supplies welcome-screen images: a festival image with start and end times, and a default image
 * URL. The choice between the two images is not made here. The times are kept as raw strings, with
 * no parsing or ordering check.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 欢迎界面响应结果
 */
public class WelcomePageRes extends BaseRes {
	
	/**
	 * Java serialization checks this value on read; objects written under a different value fail
	 * to load.
	 */
	private static final long serialVersionUID = 6269507148273573565L;
	
	/**
	 * 节日图片url
	 */
	@Expose
	private String  fesImgUrl;
	
	/**
	 * 节日图片开始时间
	 */
	@Expose
	private String  fesStartTime;
	
	/**
	 * 节日图片结束时间
	 */
	@Expose
	private String  fesEndTime;
	
	/**
	 * 默认图片url
	 */
	@Expose
	private String defImgUrl;

	public String getFesImgUrl() {
		return fesImgUrl;
	}

	public void setFesImgUrl(String fesImgUrl) {
		this.fesImgUrl = fesImgUrl;
	}

	/**
	 * Start and end are separate strings, so nothing guarantees that start comes before end or
	 * that both are present.
	 */
	public String getFesStartTime() {
		return fesStartTime;
	}

	public void setFesStartTime(String fesStartTime) {
		this.fesStartTime = fesStartTime;
	}

	public String getFesEndTime() {
		return fesEndTime;
	}

	public void setFesEndTime(String fesEndTime) {
		this.fesEndTime = fesEndTime;
	}

	public String getDefImgUrl() {
		return defImgUrl;
	}

	public void setDefImgUrl(String defImgUrl) {
		this.defImgUrl = defImgUrl;
	}

}

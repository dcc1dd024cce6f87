/*
 * Holds one activity entry with thirteen String fields set by Gson and read only through getters.
 * The timing values (countDownSec, processingTime, startTime and endTime) arrive as text, and
 * callers must parse them before counting down or comparing times. bgCode, titleColorCode and
 * state are also left as unparsed Strings.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

public class HomeActivityFacadeResBean {
	@Expose
	private String type;
	@Expose
	private String title;
	@Expose
	private String desc;
	@Expose
	private String bgCode;
	@Expose
	private String imgUrl;
	@Expose
	private String countDownSec;
	@Expose
	private String processingTime;
	@Expose
	private String state;
	@Expose
	private String linkUrl;
	@Expose
	private String startTime;
	@Expose
	private String endTime;
	@Expose
	private String pvId;
	@Expose
	private String titleColorCode;

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getBgCode() {
		return bgCode;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getCountDownSec() {
		return countDownSec;
	}

	public String getProcessingTime() {
		return processingTime;
	}

	public String getState() {
		return state;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getPvId() {
		return pvId;
	}

	public String getTitleColorCode() {
		return titleColorCode;
	}
}

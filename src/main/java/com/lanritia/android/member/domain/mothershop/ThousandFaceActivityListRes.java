/*
 * Read-only response describing one activity: lecturer, background image, name, start time,
 * address, sign-up count and two URLs, all as strings.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class ThousandFaceActivityListRes extends BaseRes {
	@Expose
	private String lecturer;
	@Expose
	private String activityBgImg;
	@Expose
	private String activityName;
	/**
	 * The start time is raw text; no date type or format is applied here, so parsing is left to
	 * the caller.
	 */
	@Expose
	private String activityStartTime;
	@Expose
	private String address;
	/**
	 * signUpCount is a string, so it can be shown as is but needs parsing before any comparison.
	 */
	@Expose
	private String signUpCount;
	@Expose
	private String moreUrl;
	@Expose
	private String detailUrl;

	public String getLecturer() {
		return lecturer;
	}

	public String getActivityBgImg() {
		return activityBgImg;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getActivityStartTime() {
		return activityStartTime;
	}

	public String getAddress() {
		return address;
	}

	public String getSignUpCount() {
		return signUpCount;
	}

	public String getMoreUrl() {
		return moreUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}
}

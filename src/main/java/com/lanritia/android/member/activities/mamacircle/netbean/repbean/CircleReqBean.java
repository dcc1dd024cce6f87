/*
 * Request body describing a circle through six string fields, added to whatever BaseReq carries,
 * each with a plain getter and setter. Every field is marked @Expose, so when Gson is built with
 * excludeFieldsWithoutExposeAnnotation, these fields are the ones of this class that it writes and
 * reads.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class CircleReqBean extends BaseReq {

	@Expose
	private String circleId;
	@Expose
	private String circleName;
	@Expose
	private String circleIcon;
	@Expose
	private String circleDescription;
	@Expose
	private String circleType;
	/**
	 * circleNumber is kept as a string, and nothing checks that it holds digits.
	 */
	@Expose
	private String circleNumber;

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public String getCircleIcon() {
		return circleIcon;
	}

	public void setCircleIcon(String circleIcon) {
		this.circleIcon = circleIcon;
	}

	public String getCircleDescription() {
		return circleDescription;
	}

	public void setCircleDescription(String circleDescription) {
		this.circleDescription = circleDescription;
	}

	public String getCircleType() {
		return circleType;
	}

	public void setCircleType(String circleType) {
		this.circleType = circleType;
	}

	public String getCircleNumber() {
		return circleNumber;
	}

	public void setCircleNumber(String circleNumber) {
		this.circleNumber = circleNumber;
	}

}

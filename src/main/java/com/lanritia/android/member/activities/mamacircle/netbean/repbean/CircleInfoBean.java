/*
 * Plain holder of a circle's id, name and icon strings, with one unchecked getter and setter each.
 * Unlike the request beans beside it, it neither extends BaseReq nor marks fields with @Expose.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

public class CircleInfoBean {

	private String circleId;
	private String circleName;
	private String circleIcon;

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
}

/*
 * Holds one coupon as six @Expose string fields filled by Gson. Code, name, type and description
 * each have both a getter and a setter.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;

/**
 * 活动可用的一张优惠券
 */
public class FtfCouponBean {
	@Expose
	private String couponCode;
	@Expose
	private String couponName;
	@Expose
	private String couponType;
	@Expose
	private String couponDesc;
	@Expose
	private String startTime;
	@Expose
	private String endTime;

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public String getCouponDesc() {
		return couponDesc;
	}

	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}

	/**
	 * startTime and endTime have setters only, so the validity window can be written or
	 * deserialized in but not read back through this class.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}

/*
 * Read-only response with a shop's contact, delivery and address values, all as strings filled
 * through the @Expose fields because there are no setters. Distances and counts must be parsed
 * before comparing them numerically.
 */
package com.lanritia.android.member.activities.shop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class ShopDetailInfoRes extends BaseRes {
	@Expose
	private String termCode;
	@Expose
	private String phone;
	@Expose
	private String deliveryCount;
	@Expose
	private String deliverDistance;
	@Expose
	private String province;
	@Expose
	private String city;
	/**
	 * Held as text, so a null or non-numeric value has to be handled by whoever parses it.
	 */
	@Expose
	private String distance;
	@Expose
	private String detailAddr;
	@Expose
	private String latitude;
	@Expose
	private String longitude;
	@Expose
	private String noticeDesc;

	public String getTermCode() {
		return termCode;
	}

	public String getPhone() {
		return phone;
	}

	public String getDeliveryCount() {
		return deliveryCount;
	}

	public String getDeliverDistance() {
		return deliverDistance;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistance() {
		return distance;
	}

	public String getDetailAddr() {
		return detailAddr;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getNoticeDesc() {
		return noticeDesc;
	}
}

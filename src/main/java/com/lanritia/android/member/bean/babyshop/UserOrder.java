/*
 * Holds one order record with six String fields set by Gson and read through getters. points and
 * createdTimestamp stay text, so callers must parse them before doing arithmetic or formatting
 * dates.
 */
package com.lanritia.android.member.bean.babyshop;

import com.google.gson.annotations.Expose;

/**
 * 会员在门店的一条购买或兑换记录
 */
public class UserOrder {

	@Expose
	private String productId;

	@Expose
	private String productName;

	@Expose
	private String imgUrl;

	/**
	 * "exchange"为积分兑换，其他为购买
	 */
	@Expose
	private String controlType;

	@Expose
	private String points;

	@Expose
	private String createdTimestamp;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getControlType() {
		return controlType;
	}

	public String getPoints() {
		return points;
	}

	public String getCreatedTimestamp() {
		return createdTimestamp;
	}
}

/*
 * Read-only holder for one product in a campaign: id, name, description, picture, price and two
 * point amounts, all stored as strings in Gson-exposed fields. Nothing in this class assigns the
 * fields, so values arrive through deserialization, and callers must parse price and points
 * themselves.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;

/**
 * 优惠活动中一个商品的明细
 */
public class CampaignCouponDetailResBean {

	@Expose
	private String prdId;
	@Expose
	private String name;
	@Expose
	private String desc;
	@Expose
	private String picUrl;
	@Expose
	private String price;
	/**
	 * 兑换所需积分
	 */
	@Expose
	private String prdExchangePoint;
	/**
	 * 购买可得积分
	 */
	@Expose
	private String prdPoint;

	public String getPrdId() {
		return prdId;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getPrice() {
		return price;
	}

	public String getPrdExchangePoint() {
		return prdExchangePoint;
	}

	public String getPrdPoint() {
		return prdPoint;
	}
}

/*
 * Serializable carrier for six order privilege strings: order level, coupon code, campaign id,
 * coupon definition id, act id and order numbers. Each field is read and written only through a
 * plain getter and setter, with no checks and no defaults, so every value starts as null until
 * set.
 */
package com.lanritia.android.member.bean.json.submitOrder;

import java.io.Serializable;

public class OrderPrivilegeJson implements Serializable{
	
	private String orderLevel;
	private String couponCode ;
	private String campaignId;
	private String couponDefId;
	private String actId;
	
	public String getOrderLevel() {
		return orderLevel;
	}
	public void setOrderLevel(String orderLevel) {
		this.orderLevel = orderLevel;
	}
	public String getCouponCode() {
		return couponCode;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public String getCampaignId() {
		return campaignId;
	}
	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}
	public String getCouponDefId() {
		return couponDefId;
	}
	public void setCouponDefId(String couponDefId) {
		this.couponDefId = couponDefId;
	}
	public String getActId() {
		return actId;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	/**
	 * Declared after the other accessors but otherwise the same as the other fields: a null String
	 * until setOrderNos is called.
	 */
	private String orderNos;
	public String getOrderNos() {
		return orderNos;
	}
	public void setOrderNos(String orderNos) {
		this.orderNos = orderNos;
	}
}

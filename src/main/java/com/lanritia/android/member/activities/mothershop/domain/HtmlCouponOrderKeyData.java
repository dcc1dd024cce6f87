/*
 * Carries the order-level data exchanged with a page. This covers coupons and campaigns (both held
 * as HtmlCoupon lists), the order type code, the address, the product list, the allowed pay and
 * delivery types, the amount saved and the order's points. It has no logic beyond accessors, and
 * every instance field carries @Expose, so a Gson instance set to require that annotation handles
 * all of them. The static TAG is never part of the JSON, since Gson skips static fields.
 */
package com.lanritia.android.member.activities.mothershop.domain;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class HtmlCouponOrderKeyData implements Serializable{


	public static final String TAG = "HtmlCouponOrderKeyData";

	/**
	 * 优惠券列表
	 */
	@Expose
	private List<HtmlCoupon> coupons;
	
	/**
	 * 活动
	 */
	@Expose
	private List<HtmlCoupon> campaigns;
	
	/**
	 * 订单类型代码
	 */
	@Expose
	private String typeCode;
	/**
	 * 地址信息
	 */
	@Expose
	private HtmlAddress address;
	
	/**
	 * 商品列表
	 */
	@Expose
	private List<HtmlProductBean> temnProdResBeanList;
	
	@Expose
	private List<String> payTypes;
	@Expose
	private List<String> deliveryTypes;
	
	@Expose
	private String saveMoney;
	
	/**
	 * 积分
	 */
	@Expose
	private String consumePointsOfTheOrder;


	public String getSaveMoney() {
		return saveMoney;
	}

	public void setSaveMoney(String saveMoney) {
		this.saveMoney = saveMoney;
	}

	public List<String> getPayTypes() {
		return payTypes;
	}

	public void setPayTypes(List<String> payTypes) {
		this.payTypes = payTypes;
	}

	public List<String> getDeliveryTypes() {
		return deliveryTypes;
	}

	public void setDeliveryTypes(List<String> deliveryTypes) {
		this.deliveryTypes = deliveryTypes;
	}

	public HtmlAddress getAddress() {
		return address;
	}

	public void setAddress(HtmlAddress address) {
		this.address = address;
	}

	public List<HtmlCoupon> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<HtmlCoupon> coupons) {
		this.coupons = coupons;
	}

	public List<HtmlProductBean> getTemnProdResBeanList() {
		return temnProdResBeanList;
	}

	public void setTemnProdResBeanList(List<HtmlProductBean> temnProdResBeanList) {
		this.temnProdResBeanList = temnProdResBeanList;
	}

	public List<HtmlCoupon> getCampaigns() {
		return campaigns;
	}

	public void setCampaigns(List<HtmlCoupon> campaigns) {
		this.campaigns = campaigns;
	}

 

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getConsumePointsOfTheOrder() {
		return consumePointsOfTheOrder;
	}

	public void setConsumePointsOfTheOrder(String consumePointsOfTheOrder) {
		this.consumePointsOfTheOrder = consumePointsOfTheOrder;
	}

}

/*
 * One entry per shopping cart in an order request: its product lines plus a coupon code and
 * definition id. OrderGoodsListJson.buildByShopCar copies both coupon values from the same coupon
 * into every cart entry.
 */
package com.lanritia.android.member.bean.json.orderGoodsList;

import java.util.List;

public class OrderGoodsListChildJson {
	/**
	 * 商品专柜关系列表
	 */
	private List<OrderGoodsListProdJson> prodQuty;
	
	/**
	 * 劵ID
	 */
	private String couponCode;
	
	private String couponDefId;

	public String getCouponDefId() {
		return couponDefId;
	}

	public void setCouponDefId(String couponDefId) {
		this.couponDefId = couponDefId;
	}
	
	

	
	
	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public List<OrderGoodsListProdJson> getProdQuty() {
		return prodQuty;
	}

	public void setProdQuty(List<OrderGoodsListProdJson> prodQuty) {
		this.prodQuty = prodQuty;
	}
	
}

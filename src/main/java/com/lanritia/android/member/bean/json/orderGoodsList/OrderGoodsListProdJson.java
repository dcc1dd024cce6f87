/*
 * Holds one row of an order's goods list, filled only through setters. The private fields have no
 * getters, so only reflection-based serialization reads them back.
 */
package com.lanritia.android.member.bean.json.orderGoodsList;

import java.util.HashMap;

/**
 * 订单商品清单中的一行：商品、数量、门店与商品类型（购买、兑换或赠品）
 */
public class OrderGoodsListProdJson {

	/**
	 * type takes one of these three codes. Quantity is also text, so two units is stored as "2".
	 */
	public static final String TYPE_BUY_PROD = "1";
	public static final String TYPE_EXC_PROD = "2";
	public static final String TYPE_GIFT_PROD = "3";

	private String prodId;
	private String quty;
	private String temnCode;
	private String type;
	/**
	 * 附加属性
	 */
	private HashMap<String, String> extra;

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public void setQuty(String quty) {
		this.quty = quty;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setExtra(HashMap<String, String> extra) {
		this.extra = extra;
	}
}

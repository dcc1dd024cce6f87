/*
 * Holds one product entry with seven String fields set by Gson and read through getters. The
 * price, points and sold amount stay text.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

/**
 * 最爱门店的热卖商品
 */
public class MyFavouriteShopHotProductResBean {

	@Expose
	private String prodId;

	@Expose
	private String prodName;

	@Expose
	private String price;

	/**
	 * 购买可得积分
	 */
	@Expose
	private String point;

	/**
	 * 今日售出数量
	 */
	@Expose
	private String tdySoldAmt;

	@Expose
	private String imgUrl;

	/**
	 * "1"为置顶商品
	 */
	@Expose
	private String isTopProd;

	public String getProdId() {
		return prodId;
	}

	public String getProdName() {
		return prodName;
	}

	public String getPrice() {
		return price;
	}

	public String getPoint() {
		return point;
	}

	public String getTdySoldAmt() {
		return tdySoldAmt;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * Returns the raw flag. Testing it with "1".equals(getIsTopProd()) treats a null value as not
	 * pinned, without throwing.
	 */
	public String getIsTopProd() {
		return isTopProd;
	}
}

/*
 * Plain in-memory model of a product line for display: title, count, thumbnail bitmap and unit
 * price.
 */
package com.lanritia.android.member.bean.mothershop;

import android.graphics.Bitmap;

/**
 * 商品model
 */
public class GoodsModel {
	private String goodsTitle;
	private int goodsCount;
	/**
	 * Holds a live Bitmap, and the class is not Serializable.
	 */
	private Bitmap goodsLittleBitmap;
	/**
	 * A float, unlike the string and double prices used by the other product beans.
	 */
	private float priceUnit;

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	public Bitmap getGoodsLittleBitmap() {
		return goodsLittleBitmap;
	}

	public void setGoodsLittleBitmap(Bitmap goodsLittleBitmap) {
		this.goodsLittleBitmap = goodsLittleBitmap;
	}

	public float getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(float priceUnit) {
		this.priceUnit = priceUnit;
	}
}

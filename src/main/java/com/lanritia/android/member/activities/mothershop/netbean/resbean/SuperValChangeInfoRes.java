/*
 * Describes one add-on purchase item: image URL, point cost, SKU, terminal code, stock and frozen
 * stock, and a MerchandiseOpt type. Unlike the other reply classes here, it does not extend
 * BaseRes. It is the element type of SuperValChangeListRes.opSkus.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;

/**
 * Plain holder with no superclass, so it has no BaseRes fields; its int and long fields read as 0
 * when never set.
 */
public class SuperValChangeInfoRes {
	
	@Expose
	private String imgUrl;
	
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * 商品积分
	 */
	@Expose
	private int exchangePoint;

	/**
	 * 商品编号
	 */
	@Expose
	private long sku;

	/**
	 * 终端编号
	 */
	@Expose
	private String terminalCode;

	/**
	 * 库存
	 */
	@Expose
	private int stock;

	/**
	 * 冻结库存
	 */
	@Expose
	private int freezeStock;

	/**
	 * 赠品类型
	 */
	@Expose
	private MerchandiseOpt opMerchandiseType;

	public int getExchangePoint() {
		return exchangePoint;
	}

	public void setExchangePoint(int exchangePoint) {
		this.exchangePoint = exchangePoint;
	}

	/**
	 * Stored as a long, where SkuStatusResBean keeps sku as a String; an unset value reads as 0
	 * and cannot be told apart from a real 0.
	 */
	public long getSku() {
		return sku;
	}

	public void setSku(long sku) {
		this.sku = sku;
	}

	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	/**
	 * stock and freezeStock are independent ints; nothing here derives available stock from them
	 * or stops freezeStock from exceeding stock.
	 */
	public int getFreezeStock() {
		return freezeStock;
	}

	public void setFreezeStock(int freezeStock) {
		this.freezeStock = freezeStock;
	}

	/**
	 * May be null, because the field has no initialiser.
	 */
	public MerchandiseOpt getOpMerchandiseType() {
		return opMerchandiseType;
	}

	public void setOpMerchandiseType(MerchandiseOpt opMerchandiseType) {
		this.opMerchandiseType = opMerchandiseType;
	}

}

package com.lanritia.android.member.bean.json.orderGoodsList;

import com.lanritia.android.member.bean.json.ExcOrGiftProdJson;

import java.io.Serializable;
import java.util.List;

/**
 * It is serializable only as far as its contents are. The lists hold ExcOrGiftProdJson, which
 * implements Serializable, and the list classes themselves must be serializable as well. The
 * fields are package-private, so classes in this package can set them directly.
 */
public class OrderGoodsListBean implements Serializable{

	/** 
	 * @fields sppProds 
	 * 爽超现金购买的商品
	 */
	List<ExcOrGiftProdJson> sppProds;
	/** 
	 * @fields giftProds 
	 * 送商品
	 */
	List<ExcOrGiftProdJson> giftProds;
	
	List<ExcOrGiftProdJson> exchangeProds;
	
	/** 
	 * @fields payStyle 
	 * 支付方式
	 */
	String payStyle;
	/**
	 * ordPrice, like discountAmt, is a string. Nothing here checks that it is a number.
	 */
	String ordCliId;
	String ordPrice;
	String giftGroupId;
	
	
	
	
	/**
	 * @return the temnCode
	 */
	public String getTemnCode() {
		return temnCode;
	}

	/**
	 * @param temnCode the temnCode to set
	 */
	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	/**
	 * This field has no initial value. It and every list here stay null until set, so readers must
	 * handle null.
	 */
	String temnCode;
	
	/**
	 * These are coupon codes as plain strings. A null list and an empty list are both possible and
	 * are not told apart.
	 */
	List<String> couponCodes;
	
	/** 
	 * @fields discountAmt 
	 * 折扣金额
	 */
	String discountAmt;
	
	/**
	 * @return the sppProds
	 */
	public List<ExcOrGiftProdJson> getSppProds() {
		return sppProds;
	}

	/**
	 * @param sppProds the sppProds to set
	 */
	public void setSppProds(List<ExcOrGiftProdJson> sppProds) {
		this.sppProds = sppProds;
	}

	/**
	 * @return the ordCliId
	 */
	public String getOrdCliId() {
		return ordCliId;
	}

	/**
	 * @param ordCliId the ordCliId to set
	 */
	public void setOrdCliId(String ordCliId) {
		this.ordCliId = ordCliId;
	}
	
	/**
	 * @return the ordPrice
	 */
	public String getOrdPrice() {
		return ordPrice;
	}

	/**
	 * @param ordPrice the ordPrice to set
	 */
	public void setOrdPrice(String ordPrice) {
		this.ordPrice = ordPrice;
	}

	/**
	 * @return the exchangeProds
	 */
	public List<ExcOrGiftProdJson> getExchangeProds() {
		return exchangeProds;
	}

	/**
	 * @param exchangeProds the exchangeProds to set
	 */
	public void setExchangeProds(List<ExcOrGiftProdJson> exchangeProds) {
		this.exchangeProds = exchangeProds;
	}

	/**
	 * @return the couponCodes
	 */
	public List<String> getCouponCodes() {
		return couponCodes;
	}

	/**
	 * @param couponCodes the couponCodes to set
	 */
	public void setCouponCodes(List<String> couponCodes) {
		this.couponCodes = couponCodes;
	}

	/**
	 * @return the discountAmt
	 */
	public String getDiscountAmt() {
		return discountAmt;
	}

	/**
	 * @param discountAmt the discountAmt to set
	 */
	public void setDiscountAmt(String discountAmt) {
		this.discountAmt = discountAmt;
	}

	/**
	 * @return the giftProds
	 */
	public List<ExcOrGiftProdJson> getGiftProds() {
		return giftProds;
	}

	/**
	 * @param giftProds the giftProds to set
	 */
	public void setGiftProds(List<ExcOrGiftProdJson> giftProds) {
		this.giftProds = giftProds;
	}

	/**
	 * @return the giftGroupId
	 */
	public String getGiftGroupId() {
		return giftGroupId;
	}

	/**
	 * @param giftGroupId the giftGroupId to set
	 */
	public void setGiftGroupId(String giftGroupId) {
		this.giftGroupId = giftGroupId;
	}
	
	
}

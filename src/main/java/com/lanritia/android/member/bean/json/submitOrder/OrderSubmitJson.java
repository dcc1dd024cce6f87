/*
 * Serializable order-submission payload holding coupon codes, a discount amount, product lists,
 * client and terminal ids, a pay style and a gift group id. All nine fields are package-private
 * with no initial values, so each is null until its setter runs. Classes in the same package can
 * also reach them directly. Setters keep the caller's list reference, so changes made to that list
 * after the call show up in this object.
 */
package com.lanritia.android.member.bean.json.submitOrder;

import com.lanritia.android.member.bean.json.ComnProdJson;
import com.lanritia.android.member.bean.json.ExcOrGiftProdJson;

import java.io.Serializable;
import java.util.List;

public class OrderSubmitJson implements Serializable{
	
	List<String> couponCodes;
	/**
	 * Kept as text rather than a number, so no parsing or rounding happens here.
	 */
	String discountAmt;
	List<ExcOrGiftProdJson> exchangeProds;
	String ordCliId;
	String temnCode;
	
	
	public String getTemnCode() {
		return temnCode;
	}
	public String getPayStyle() {
		return payStyle;
	}
	/**
	 * The pay_style parameter is stored as is into payStyle.
	 */
	public void setPayStyle(String pay_style) {
		this.payStyle = pay_style;
	}
	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}
	public List<ComnProdJson> getSppProds() {
		return sppProds;
	}
	/**
	 * Keeps the caller's list itself; a later add to that list shows up in getSppProds.
	 */
	public void setSppProds(List<ComnProdJson> list) {
		this.sppProds = list;
	}
	public String getOrdCliId() {
		return ordCliId;
	}
	public void setOrdCliId(String ordCliId) {
		this.ordCliId = ordCliId;
	}
	List<ComnProdJson> sppProds;
	
	String payStyle;
	public List<ExcOrGiftProdJson> getExchangeProds() {
		return exchangeProds;
	}
	public void setExchangeProds(List<ExcOrGiftProdJson> exchangeProds) {
		this.exchangeProds = exchangeProds;
	}
	
	
	public List<String> getCouponCodes() {
		return couponCodes;
	}
	public void setCouponCodes(List<String> couponCodes) {
		this.couponCodes = couponCodes;
	}
	public String getDiscountAmt() {
		return discountAmt;
	}
	public void setDiscountAmt(String discountAmt) {
		this.discountAmt = discountAmt;
	}
	List<ExcOrGiftProdJson> giftProds;

	public List<ExcOrGiftProdJson> getGiftProds() {
		return giftProds;
	}
	public void setGiftProds(List<ExcOrGiftProdJson> giftProds) {
		this.giftProds = giftProds;
	}
	String giftGroupId;
	public String getGiftGroupId() {
		return giftGroupId;
	}
	/**
	 * The border_gift_code parameter is what ends up in giftGroupId.
	 */
	public void setGiftGroupId(String border_gift_code) {
		this.giftGroupId = border_gift_code;
	}
}

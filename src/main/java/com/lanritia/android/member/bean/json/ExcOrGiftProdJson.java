/*
 * A serializable product line for an exchange or gift order, with every value held as a string
 * plus a map of extra attributes. Two static factories fill it, one from a shopping-cart bean and
 * one from a Y_Product. Both return an empty object when given null, and neither sets serialNo or
 * prodName. Numbers are turned into strings with String.valueOf.
 */
package com.lanritia.android.member.bean.json;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.bean.mothershop.ProdBean;
import com.lanritia.android.member.bean.mothershop.ShopCarBean;

import java.io.Serializable;
import java.util.HashMap;

public class ExcOrGiftProdJson implements Serializable{

	private String serialNo;
	private String prodId;
	private String quty;
	
	
	private String price;
	private String prodName;
	private String consumePoint;
	
	public HashMap<String, String> getExtra() {
		return extra;
	}

	public void setExtra(HashMap<String, String> extra) {
		this.extra = extra;
	}

	/** 
	 * @fields extra 
	 * 附加属性
	 */
	private HashMap<String, String> extra;

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public String getQuty() {
		return quty;
	}

	public void setQuty(String quty) {
		this.quty = quty;
	}

	
	/**
	 * @return the price
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * @return the prodName
	 */
	public String getProdName() {
		return prodName;
	}

	/**
	 * @param prodName the prodName to set
	 */
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	/**
	 * @return the consumePoint
	 */
	public String getConsumePoint() {
		return consumePoint;
	}

	/**
	 * @param consumePoint the consumePoint to set
	 */
	public void setConsumePoint(String consumePoint) {
		this.consumePoint = consumePoint;
	}

	public static ExcOrGiftProdJson buildFromShopCarBean(ShopCarBean bean) {
		ExcOrGiftProdJson json = new ExcOrGiftProdJson();
		if(bean == null) return json;
		// Only the first ProdBean of the cart entry is read, and an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		ProdBean prodBean = bean.getProdBeanlList().get(0);
		json.setProdId(prodBean.getProdId());
		// The quantity comes from the cart count, not from the product; a count of 3 becomes "3".
		json.setQuty(String.valueOf(bean.getCount()));
		json.setPrice(String.valueOf(prodBean.getPrice()));
		json.setConsumePoint(prodBean.getConsumePoint());
		return json;
	}
	
	/**
	 * Same name as the cart overload but takes a Y_Product; unlike the cart version, it also
	 * carries over the extra map.
	 */
	public static ExcOrGiftProdJson buildFromShopCarBean(Y_Product bean) {
		ExcOrGiftProdJson json = new ExcOrGiftProdJson();
		if(bean == null) return json;
		json.setProdId(bean.getId());
		// The buy amount becomes the quantity string; an amount of 2 gives "2".
		json.setQuty(String.valueOf(bean.getBuyAmount()));
		json.setPrice(String.valueOf(bean.getPrice()));
		json.setConsumePoint(bean.getConsumePoint());
		json.setExtra(bean.getExtra());
		return json;
	}
}

/*
 * Gson-mapped, read-only refresh of one cart line. It holds the product id, model, stock, discount
 * and suggested prices, a putaway value, limitBuy, the cart id, temnCode and an extra string map.
 * Unlike most neighbouring beans, it is not Serializable.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

public class RefreshShoppingcartInfoResBean {
	@Expose
	private String prodId;
	@Expose
	private String model;
	@Expose
	private String stock;
	@Expose
	private String discountPrice;
	@Expose
	private String suggestPrice;
	@Expose
	private String putaway;
	/**
	 * Declared as HashMap, so Gson builds a HashMap here; it stays null when the key is absent.
	 */
	@Expose
	private HashMap<String,String> extra;
	@Expose
	private String limitBuy;
	@Expose
	private String cartId;
	@Expose
	private String temnCode;

	public String getProdId() {
		return prodId;
	}

	public String getModel() {
		return model;
	}

	public String getStock() {
		return stock;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public String getSuggestPrice() {
		return suggestPrice;
	}

	public String getPutaway() {
		return putaway;
	}

	public HashMap<String,String> getExtra() {
		return extra;
	}

	public String getLimitBuy() {
		return limitBuy;
	}

	public String getCartId() {
		return cartId;
	}

	public String getTemnCode() {
		return temnCode;
	}
}

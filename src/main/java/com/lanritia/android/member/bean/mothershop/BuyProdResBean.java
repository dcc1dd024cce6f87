/*
 * Holds one purchasable product with nine String fields set by Gson. Seven of them have setters,
 * so quantity, availability, both prices, name, id and image can be changed after loading; prdType
 * and cartId are read-only. Quantity and prices stay text, so adding one unit means parsing quty,
 * incrementing it and writing back a String: "2" becomes "3".
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

public class BuyProdResBean {
	@Expose
	private String quty;
	@Expose
	private String isBuyAble;
	@Expose
	private String newPrice;
	@Expose
	private String prodName;
	@Expose
	private String prodId;
	@Expose
	private String prdType;
	@Expose
	private String imgUrl;
	@Expose
	private String cartId;
	@Expose
	private String oldPrice;

	public String getQuty() {
		return quty;
	}

	public void setQuty(String quty) {
		this.quty = quty;
	}

	public String getIsBuyAble() {
		return isBuyAble;
	}

	public void setIsBuyAble(String isBuyAble) {
		this.isBuyAble = isBuyAble;
	}

	public String getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public String getPrdType() {
		return prdType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCartId() {
		return cartId;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}
}

/*
 * Holds one category product with five String fields, each with a getter and a setter, so it can
 * be filled by Gson or built by hand. price stays text and must be parsed before sorting or
 * summing, because as Strings "100" sorts before "20".
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

public class CategoryProdResBean {
	@Expose
	private String prodId;
	@Expose
	private String prodName;
	@Expose
	private String imgUrl;
	@Expose
	private String price;
	@Expose
	private String prodDesc;

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProdDesc() {
		return prodDesc;
	}

	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}
}

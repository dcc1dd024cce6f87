/*
 * Response holding one product entry: id, name, image URL, price, soldAmt and description, all
 * kept as strings.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class GuessYourFavouriteProductRes extends BaseRes {
	/**
	 * Every field has a getter but no setter, so values arrive only through reflective JSON
	 * parsing such as Gson's; a key absent from the JSON leaves its field null.
	 */
	@Expose
	private String prodId;
	@Expose
	private String prodName;
	@Expose
	private String imgUrl;
	/**
	 * price and soldAmt are strings, so any arithmetic needs parsing first, which fails on null or
	 * non-numeric text.
	 */
	@Expose
	private String price;
	@Expose
	private String soldAmt;
	@Expose
	private String prodDesc;

	public String getProdId() {
		return prodId;
	}

	public String getProdName() {
		return prodName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPrice() {
		return price;
	}

	public String getSoldAmt() {
		return soldAmt;
	}

	public String getProdDesc() {
		return prodDesc;
	}
}

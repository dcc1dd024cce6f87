/*
 * Holds one terminal product with thirteen String fields set by Gson and exposed through getters
 * only. Prices, points and counts all stay text. price, suggestPrice, obtainPoint, excPoint,
 * salesCount and exchangesCount must be parsed before any comparison or arithmetic, because as
 * Strings "9" sorts after "10".
 */
package com.lanritia.android.member.bean.card;

import com.google.gson.annotations.Expose;

public class TemnProdResBean {
	@Expose
	private String prodId;
	@Expose
	private String prodName;
	@Expose
	private String prodDesc;
	@Expose
	private String price;
	@Expose
	private String obtainPoint;
	@Expose
	private String imgUrl;
	@Expose
	private String excPoint;
	@Expose
	private String suggestPrice;
	@Expose
	private String prdType;
	@Expose
	private String salesCount;
	@Expose
	private String exchangesCount;
	@Expose
	private String adWord;
	@Expose
	private String cartId;

	public String getProdId() {
		return prodId;
	}

	public String getProdName() {
		return prodName;
	}

	public String getProdDesc() {
		return prodDesc;
	}

	public String getPrice() {
		return price;
	}

	public String getObtainPoint() {
		return obtainPoint;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getExcPoint() {
		return excPoint;
	}

	public String getSuggestPrice() {
		return suggestPrice;
	}

	public String getPrdType() {
		return prdType;
	}

	public String getSalesCount() {
		return salesCount;
	}

	public String getExchangesCount() {
		return exchangesCount;
	}

	public String getAdWord() {
		return adWord;
	}

	public String getCartId() {
		return cartId;
	}
}

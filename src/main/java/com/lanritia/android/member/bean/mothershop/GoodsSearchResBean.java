/*
 * Holds one search result with seven String fields set by Gson, with getters only. price and
 * salesNum stay text, so ranking by either needs parsing first, because as Strings "9" sorts after
 * "10".
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

public class GoodsSearchResBean {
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
	@Expose
	private String prdType;
	@Expose
	private String salesNum;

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

	public String getProdDesc() {
		return prodDesc;
	}

	public String getPrdType() {
		return prdType;
	}

	public String getSalesNum() {
		return salesNum;
	}
}

/*
 * Serializable, Gson-mapped product line for submission: a product id, the quantity as text and an
 * extra string map. ObjectToBean builds one from a Y_Product.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import java.io.Serializable;
import java.util.HashMap;

public class SppProdBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String prodId;
	@Expose
	private String quty;
	@Expose
	private HashMap<String, String> extra;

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

	public HashMap<String, String> getExtra() {
		return extra;
	}

	public void setExtra(HashMap<String, String> extra) {
		this.extra = extra;
	}

	/**
	 * 购物车商品转为提交用的Bean
	 */
	public static SppProdBean ObjectToBean(Y_Product product) {
		SppProdBean bean = new SppProdBean();
		bean.setProdId(product.getId());
		// String concatenation turns the buy amount into text; for example, an amount of 3 becomes
		// "3".
		bean.setQuty("" + product.getBuyAmount());
		bean.setExtra(product.getExtra());
		return bean;
	}
}

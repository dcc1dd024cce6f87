/*
 * Converts a Y_Product into the plain form sent with an order, holding the product id, quantity,
 * price and extra attributes. It implements Serializable with a fixed serialVersionUID.
 */
package com.lanritia.android.member.bean.json;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 提交订单时的普通(购买)商品
 */
public class ComnProdJson implements Serializable {
	private static final long serialVersionUID = 1L;

	private String prodId;
	private String quty;
	private String price;
	private HashMap<String, String> extra;

	/**
	 * Quantity and price are sent as text: a buyAmount of 3 becomes "3".
	 */
	public static ComnProdJson buildFromShopCarBean(Y_Product bean) {
		ComnProdJson json = new ComnProdJson();
		// A null bean gives back an instance whose four fields are all null, instead of throwing.
		if (bean == null) return json;
		json.prodId = bean.getId();
		json.quty = String.valueOf(bean.getBuyAmount());
		json.price = String.valueOf(bean.getPrice());
		json.extra = bean.getExtra();
		return json;
	}
}

/*
 * Receives product JSON from the web page through the JS bridge and adds each product to the cart
 * through CartHelper. It then broadcasts a refresh intent so cart screens can reload. The payload
 * may be one JSON object or a JSON array of objects, and every element of an array is added
 * separately.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddToCartHandler implements JsBridgeHandler{

	private static final String TAG = "HandlerAddToShopCar";

	@Override
	public void handle(Activity activity, WebView wb, String data, String hanlderName,
			String callback) {
		LogUtil.error(TAG, data);
		try {
			// An empty or null payload skips parsing, but the refresh broadcast below is still
			// sent.
			if (!TextUtils.isEmpty(data)) {
				HtmlProductBean product = null;
				// A leading "[" selects array mode; for example "[{...},{...}]" makes two
				// addToCart calls, one per element.
				if (data.startsWith("[")) {
					JSONArray jSONArray = new JSONArray(data);
					for (int i = 0; i < jSONArray.length(); i++) {
						JSONObject jsonObj = (JSONObject) jSONArray.get(i);
						Gson gson = new Gson();
						product = gson.fromJson(jsonObj.toString(), HtmlProductBean.class);
						addToCart(product,activity);
					}
				}
				else {
					JSONObject jsonObj = new JSONObject(data);
					Gson gson = new Gson();
					product = gson.fromJson(jsonObj.toString(), HtmlProductBean.class);
					addToCart(product,activity);
				}
			}
			// A JSONException skips this line. Products added before a parse failure stay in the
			// cart, but no refresh is broadcast.
			activity.sendBroadcast(new Intent("com.lanritia.android.member.activities.mothershop.SHOPCAR_PRODUCT_REFRESH"));
		} catch (JSONException e1) {
				e1.printStackTrace();
			}
	}

	private void addToCart(HtmlProductBean product,Activity activity) {
		// Both the shop bean and the product bean are built from the same HtmlProductBean.
		CartHelper.addProduct(Y_Shop.objectToBean(product),Y_Product.objectToBean(product),activity);
	}
}

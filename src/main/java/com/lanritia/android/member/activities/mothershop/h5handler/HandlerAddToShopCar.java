/*
 * Adds one or more products described by the page to the shopping car, then broadcasts a refresh
 * intent. Each JSON object is mapped by Gson onto HtmlProductBean, split into a Y_Shop and a
 * Y_Product, and handed to ShopCarController.addToCar. No callback is ever invoked.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lanritia.android.member.activities.controller.ShopCarController;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandlerAddToShopCar implements H5Handler {
	private static final String TAG = "HandlerAddToShopCar";

	public void handle(Activity hostActivity, WebView hostView, String json,
					   final String succCallback, final String failCallback) {
		LogUtil.error(TAG, json);
		try {
			// Empty or null input adds nothing but still reaches the refresh broadcast below.
			if (!TextUtils.isEmpty(json)) {
				// Only a leading '[' selects the array path. For example, [{...},{...}] adds two
				// products, while a single {...} adds one. Every array element must itself be a
				// JSON object.
				if (json.startsWith("[")) {
					JSONArray ja = new JSONArray(json);
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = (JSONObject) ja.get(i);
						addToCar(new Gson().fromJson(jo.toString(), HtmlProductBean.class), hostActivity);
					}
				} else {
					JSONObject jo = new JSONObject(json);
					addToCar(new Gson().fromJson(jo.toString(), HtmlProductBean.class), hostActivity);
				}
			}
			// This runs only after all items are added. A JSONException partway through skips the
			// broadcast, but products added before the failure stay in the car.
			hostActivity.sendBroadcast(new Intent("com.lanritia.android.member.activities.mothershop.SHOPCAR_PRODUCT_REFRESH"));
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	/**
	 * The same bean supplies both the shop and the product, so each page item carries its shop's
	 * fields alongside the product's.
	 */
	private void addToCar(HtmlProductBean bean, Activity hostActivity) {
		Y_Shop y_Shop = Y_Shop.objectToBean(bean);
		Y_Product y_Product = Y_Product.objectToBean(bean);
		ShopCarController.addToCar(y_Shop, y_Product, hostActivity);
	}



}

/*
 * Stores a coupon described by the page, when one is sent, on the UserInfo instance and then
 * always opens ShopCarActivity.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lanritia.android.member.activities.mothershop.ShopCarActivity;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class HandlerMamaShopShopCar implements H5Handler {
	private final static String TAG = "HandlerMamaShopShopCar";

	@Override
	public void handle(Activity activity, WebView view, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);
		
		try {
			// Empty or literal undefined payloads skip the coupon step entirely and go straight to
			// the cart.
			if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
				JSONObject jo = null;
				if (json.startsWith("[")) {
					jo = new JSONArray(json).optJSONObject(0);
				} else {
					jo = new JSONObject(json);
				}
				Gson gson = new Gson();
				// Gson maps the object's fields onto HtmlCoupon; an empty array leaves jo null,
				// and that NullPointerException, like Gson's own parse errors, falls into the
				// RuntimeException catch, so the cart opens without a new coupon.
				HtmlCoupon coupon = gson.fromJson(jo.toString(), HtmlCoupon.class);
				UserInfo.getInstance(activity).setCoupon(coupon);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		
		//进购物车
		activity.startActivity(new Intent(activity, ShopCarActivity.class));
	}
}

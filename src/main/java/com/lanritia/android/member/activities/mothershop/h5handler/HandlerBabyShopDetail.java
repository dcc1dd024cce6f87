/*
 * Opens the shop home screen for a shop code sent by the page. The argument may be a JSON object,
 * or an array whose first element is that object. The code is read from termCode, wrapped in a
 * Y_Shop and passed as the Y_SHOP extra. Parse or launch errors are reported through failCallback.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandlerBabyShopDetail implements H5Handler{
	private static final String TAG = "HandlerBabyShopDetail";
	@Override
	public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		try {
			JSONObject jo  = null;

			// An empty argument, or the literal text undefined, leaves jo null, so the screen
			// still opens with an empty code.
			if((!TextUtils.isEmpty(json)) && (!json.equals("undefined"))){
				if(json.startsWith("[")){
					JSONArray ja = new JSONArray(json);
					jo = ja.optJSONObject(0);
				}else{
					jo = new JSONObject(json);
				}
			}
			
			Y_Shop shop = new Y_Shop();
			shop.setCode(jo == null ? "" : jo.optString("termCode"));
			Intent intent = new Intent(hostActivity, ShopHomeActivity.class);
			intent.putExtra("Y_SHOP", shop);
			hostActivity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			((EventsDetailsActivity)hostActivity).loadUrl("javascript:"+failCallback+"({error:"+JSONObject.quote(e.getMessage())+"})");
		}
	}

}

/*
 * Opens ShopHomeActivity for a shop code sent by the page. The code is read from "termCode" in a
 * JSON object, or in the first element of a JSON array. It is set on a new Y_Shop, which is passed
 * as the "Y_SHOP" extra. Any exception reports its message to the callback function instead of
 * opening the screen.
 */
package com.lanritia.android.member.activities.mothershop.handler;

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

public class BabyShopDetailHandler implements JsBridgeHandler{
	private static final String TAG = "HandlerBabyShopDetail";
	@Override
	public void handle(Activity activity, WebView wb, String data, String hanlderName,
			String callback) {
		String file = "H5-json:" + data;
		LogUtil.debug(TAG, file);
		try {
			JSONObject jsonObj = null;
			if (!TextUtils.isEmpty(data) && !data.equals("undefined")) {//如果data不为空，而且不为undefined
				if (data.startsWith("[")) {
					JSONArray jsonArray = new JSONArray(data);
					jsonObj = jsonArray.optJSONObject(0);
				}
				else {
					// 将传递过来的JSON数据作为参数，生成新的JSON对象
					jsonObj = new JSONObject(data);
				}
			}
			
			// An empty or "undefined" payload, or an array whose first element is not an object,
			// leaves jsonObj null, and the screen still opens with code "".
			String code = jsonObj == null ? "" : jsonObj.optString("termCode");
			// Only the code is set here; the other fields of the Y_Shop keep whatever the
			// no-argument constructor gives them.
			Y_Shop term = new Y_Shop();
			term.setCode(code);
			Intent intent = new Intent(activity, ShopHomeActivity.class);
			intent.putExtra("Y_SHOP", term);
			activity.startActivity(intent);
			
		} catch (Exception e) {
			e.printStackTrace();
			((EventsDetailsActivity) activity).loadUrl("javascript:" + callback + "({error:\"" + e.getMessage() + "\"})");
		}
	}

}

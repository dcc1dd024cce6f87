/*
 * Opens RegisterActivityNew when the page asks for registration. The payload is parsed first,
 * either as a JSON object or as the first element of a JSON array. The screen opens whether or not
 * a payload exists, and only a JSONException stops it, reporting the message to the callback
 * function.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.user.RegisterActivityNew;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppRegHandler implements JsBridgeHandler{
	private static final String TAG = "HandlerAppReg";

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
					// optJSONObject returns null for an empty array or a non-object first element,
					// and the null check below covers that case.
					jsonObj = jsonArray.optJSONObject(0);
				}
				else {
					// 将传递过来的JSON数据作为参数，生成新的JSON对象
					jsonObj = new JSONObject(data);
				}
			}
			if (jsonObj != null) {
				jsonObj.optInt("needInfo");
			}
			// Reached the same way for an empty payload, an "undefined" payload or a valid one;
			// the intent carries no extras.
			activity.startActivity(new Intent(activity, RegisterActivityNew.class));
		} catch (JSONException e) {
			e.printStackTrace();
			((EventsDetailsActivity) activity).loadUrl("javascript:" + callback + "({\"error\":\"" + e.getMessage() + "\"})");
		}
	}
}

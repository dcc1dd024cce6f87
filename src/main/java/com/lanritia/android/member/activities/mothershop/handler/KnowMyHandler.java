/*
 * Opens KnowMyListActivity with a string "type" extra read from the web payload. The payload may
 * be an object or an array whose first element is used.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.KnowMyListActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * html => android 到达母婴知道“我的”页面
 * 
 * 
 */
public class KnowMyHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerKnowMyActivity";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);
		JSONObject jsonObject = null;
		// An empty, "undefined" or non-object payload still opens the list, with type "".
		String type = "";
		try {
			if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
				if (json.startsWith("[")) {
					JSONArray jsonArray = new JSONArray(json);
					jsonObject = jsonArray.optJSONObject(0);
				} else {
					jsonObject = new JSONObject(json);
				}
			}

			if (jsonObject != null) {
				type = jsonObject.optString("type");
			}
			Intent intent = new Intent(activity, KnowMyListActivity.class);
			intent.putExtra("type", type);
			activity.startActivity(intent);
		} catch (JSONException e) {
			// Only malformed JSON stops the launch, and nothing is reported to the page.
			e.printStackTrace();
		}

	}
}

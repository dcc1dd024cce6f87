/*
 * Opens KnowMyListActivity for another user, passing type, userId and the payload's username field
 * as extras.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.KnowMyListActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * html => android 到达母婴知道“我的”页面(其他用户)
 * 
 * 
 */
public class KnowMyListHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerKnowMyListActivity";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);

		try {
			JSONObject jsonObject = null;
			// A null payload, or an array whose first element is not an object, raises an
			// exception that is caught below, so nothing opens.
			if (json.startsWith("[")) {
				JSONArray jsonArray = new JSONArray(json);
				jsonObject = jsonArray.optJSONObject(0);
			} else {
				jsonObject = new JSONObject(json);
			}

			Intent intent = new Intent(activity, KnowMyListActivity.class);
			// Unlike in KnowMyHandler, type is sent as an int, and it is 0 when absent.
			int type = jsonObject.optInt("type");
			intent.putExtra("type", type);

			String userId = jsonObject.optString("userId");
			intent.putExtra("userId", userId);

			// The JSON key is "username", but the extra key is "userName".
			String userName = jsonObject.optString("username");
			intent.putExtra("userName", userName);

			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

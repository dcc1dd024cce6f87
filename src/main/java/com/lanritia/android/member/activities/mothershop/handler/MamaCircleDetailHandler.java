/*
 * Opens FtfDetailActivity with the payload's id as the "ftfid" extra.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.activity.FtfDetailActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * html => android 跳转到指定的民间妈妈团详情
 * 
 * 
 */
public class MamaCircleDetailHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerMamaCircleActivityDetail";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);
		try {
			JSONObject jsonObject = null;
			// A null payload, and an array whose first element is not an object, both return
			// quietly. An empty string instead fails to parse and reaches the catch.
			if (json == null) {
				return;
			}
			if (json.startsWith("[")) {
				JSONArray jsonArray = new JSONArray(json);
				jsonObject = jsonArray.optJSONObject(0);
			} else {
				jsonObject = new JSONObject(json);
			}
			if (jsonObject == null) {
				return;
			}
			Intent intent = new Intent(activity, FtfDetailActivity.class);
			// A missing id is sent as "".
			String ftfid = jsonObject.optString("id");
			intent.putExtra("ftfid", ftfid);
			activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

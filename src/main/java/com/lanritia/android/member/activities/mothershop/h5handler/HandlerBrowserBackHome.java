/*
 * Returns to the app's home screen by starting NavigatorHomeActivity with FLAG_ACTIVITY_CLEAR_TOP.
 * The JSON argument is parsed when present. The intent is built after the try block, so navigation
 * happens whatever the content is and even when parsing fails.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import com.lanritia.android.member.activities.mothershop.handler.JsBridgeHandler;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>Desc:</b>
 * <p>
 * 回到APP首页
 */
public class HandlerBrowserBackHome implements H5Handler, JsBridgeHandler {
	
	private static final String TAG = "HandlerBrowserBackHome";

	@Override
	public void handle(Activity hostActivity, WebView hostView, String json, String successCallback,
			String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		try {
			JSONObject jo = null;
			if (!TextUtils.isEmpty(json)){
				if (json.startsWith("[")){
					JSONArray ja = new JSONArray(json);
					jo = ja.optJSONObject(0);
				}else{
					jo = new JSONObject(json);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent in = new Intent(BasicApplication.getInstance(), NavigatorHomeActivity.class);
		//清除堆栈
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With CLEAR_TOP, if a NavigatorHomeActivity is already in the task, the activities above
		// it, the host included, are finished; otherwise a new instance starts on top.
		hostActivity.startActivity(in);

	}

}

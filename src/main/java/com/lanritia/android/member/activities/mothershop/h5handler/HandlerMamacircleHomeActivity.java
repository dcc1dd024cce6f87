/*
 * Logs the payload and opens MamaCircleHomeActivity; the JSON, the WebView and both callback names
 * are otherwise unused, so every call, whatever it carries, leads to the same screen.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.MamaCircleHomeActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * 妈妈圈主页
 */
public class HandlerMamacircleHomeActivity implements H5Handler {

	private final static String TAG = "HandlerMamacircleHomeActivity";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);
		activity.startActivity(new Intent(activity,MamaCircleHomeActivity.class));

	}

}

/*
 * Opens FtfListActivity. The payload is only logged and both callback names are ignored.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.activity.FtfListActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * html => android 跳转到民间妈妈团列表
 * 
 * 
 */
public class MamaCircleListHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerMamaCircleActivityList";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);
		activity.startActivity(new Intent(activity, FtfListActivity.class));
	}
}

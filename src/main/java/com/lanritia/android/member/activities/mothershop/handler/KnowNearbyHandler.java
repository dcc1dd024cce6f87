/*
 * Logs the payload and opens KnowNearbyActivity. The payload and both callback names are otherwise
 * ignored.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.KnowNearbyActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * html => android 到达母婴知道附近的粉友
 * 
 * 
 */
public class KnowNearbyHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerKnowNearbyActivity";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);
		activity.startActivity(new Intent(activity, KnowNearbyActivity.class));
	}
}

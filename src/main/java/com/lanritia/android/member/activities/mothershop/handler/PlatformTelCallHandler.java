/*
 * Logs the payload and calls showKeyboard on the host, which must be an EventsDetailsActivity or
 * the cast throws ClassCastException.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * html => android 平台拨打电话
 *
 */
public class PlatformTelCallHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerPlatformTelCall";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG,"H5-json:"+json);
		((EventsDetailsActivity)activity).showKeyboard();
	}
}

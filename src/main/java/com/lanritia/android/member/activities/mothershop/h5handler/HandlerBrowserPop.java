/*
 * Closes the host activity at the page's request, which removes the current page from the back
 * stack. The argument is only logged and neither callback is run.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import com.lanritia.android.member.activities.mothershop.handler.JsBridgeHandler;
import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.util.LogUtil;

/**
 * <b>Desc:</b>
 * <p>
 * 当前页面弹出
 */
public class HandlerBrowserPop implements H5Handler, JsBridgeHandler {
	
	private static final String TAG = "HandlerBrowserPop";

	@Override
	public void handle(Activity hostActivity, WebView hostView, String json,
			String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		hostActivity.finish();

	}

}

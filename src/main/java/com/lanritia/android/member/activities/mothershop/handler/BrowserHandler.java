/*
 * Bridge handler that logs the page's payload and calls startServiceBoot on the hosting activity;
 * the payload and both callback names are otherwise unused.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.util.LogUtil;

public class BrowserHandler implements JsBridgeHandler{

	private static final String tag = "HandlerBrowser";
	
	@Override
	public void handle(Activity activity, WebView webView, String json, String successCall, String errorCall) {
		LogUtil.debug(tag, "H5-json:" + json );
		((EventsDetailsActivity) activity).startServiceBoot();
	}

}

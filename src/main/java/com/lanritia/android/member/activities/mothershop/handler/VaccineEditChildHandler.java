/*
 * Bridge handler called from a web page. It logs the JSON payload and calls the application
 * singleton's goToFillBabyInfo with the calling activity. Neither callback is invoked.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

/**
 * html => android 编辑宝宝信息：打开宝宝资料页
 */
public class VaccineEditChildHandler implements JsBridgeHandler {

	private static final String TAG = "VaccineEditChildHandler";

	@Override
	public void handle(Activity activity, WebView webView, String data, String successCallback,
			String errorCallback) {
		LogUtil.debug(TAG, "H5-json:" + data);
		BasicApplication.getInstance().goToFillBabyInfo(activity);
	}
}

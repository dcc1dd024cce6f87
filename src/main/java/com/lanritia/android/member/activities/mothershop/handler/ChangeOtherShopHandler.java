/*
 * Bridge handler called from a web page. It only logs the page's JSON payload, without parsing it,
 * and starts the store-switching activity. Neither callback is invoked, so the page gets no reply.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.shop.activities.ChangeOtherShopActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * html => android 切换门店：打开门店选择页
 */
public class ChangeOtherShopHandler implements JsBridgeHandler {

	private static final String TAG = "ChangeOtherShopHandler";

	@Override
	public void handle(Activity activity, WebView webView, String data, String successCallback,
			String errorCallback) {
		LogUtil.debug(TAG, "H5-json:" + data);
		activity.startActivity(new Intent(activity, ChangeOtherShopActivity.class));
	}
}

/*
 * Logs the raw bridge JSON and opens MyCardCouponBagActivity. The payload is not parsed and
 * neither callback name is used.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.card.MyCardCouponBagActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * html => android 兑换码页面
 * 
 */
public class ExchangeCodeHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerExchangeCode";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);
		activity.startActivity(new Intent(activity,
				MyCardCouponBagActivity.class));
	}

}

/*
 * Bridge handler that clears the coupon stored in the UserInfo singleton by setting it to null;
 * the payload is only logged and the page gets no callback.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.LogUtil;

public class RemoveCouponHandler implements JsBridgeHandler{

	private static final String tag = "HandlerRemoveCoupon";

	@Override
	public void handle(Activity activity, WebView webView, String json, String successCall, String errorCall) {
		LogUtil.debug(tag, "H5-json:" + json );
		UserInfo.getInstance(activity).setCoupon(null);
	}
}

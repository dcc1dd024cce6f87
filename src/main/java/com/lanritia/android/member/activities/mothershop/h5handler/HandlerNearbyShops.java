/*
 * Logs the payload and opens GetNearCardActivity with no extras; the JSON, WebView and callback
 * names are not read, so every call leads to that same screen.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.card.GetNearCardActivity;
import com.lanritia.android.member.util.LogUtil;

public class HandlerNearbyShops implements H5Handler {
	private final static String TAG = "HandlerNearbyShops";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);
		activity.startActivity(new Intent(activity, GetNearCardActivity.class));

	}
}

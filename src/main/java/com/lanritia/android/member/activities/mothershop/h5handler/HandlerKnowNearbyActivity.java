/*
 * Answers a page request by logging the raw payload and opening KnowNearbyActivity; the payload,
 * the WebView and both callback names are ignored, so any input, including null, leads to the same
 * screen.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.KnowNearbyActivity;
import com.lanritia.android.member.util.LogUtil;

public class HandlerKnowNearbyActivity implements H5Handler {
	private final static String TAG="HandlerKnowNearbyActivity";
	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:"+json);
		activity.startActivity(new Intent(activity,KnowNearbyActivity.class));

	}

}

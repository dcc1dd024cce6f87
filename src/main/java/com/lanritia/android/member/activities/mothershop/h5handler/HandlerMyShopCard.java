/*
 * Logs the payload and opens MembershipCardHomeActivity with no extras; nothing sent by the page,
 * including the success and error callback names, changes what happens.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.card.MembershipCardHomeActivity;
import com.lanritia.android.member.util.LogUtil;

public class HandlerMyShopCard implements H5Handler {
	private final static String TAG = "HandlerMyShopCard";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);
		activity.startActivity(new Intent(activity,
				MembershipCardHomeActivity.class));

	}
}

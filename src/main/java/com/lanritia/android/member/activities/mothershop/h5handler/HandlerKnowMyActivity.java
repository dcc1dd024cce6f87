/*
 * Opens KnowMyListActivity with no extras. HandlerKnowMyListActivity, by contrast, passes type 2
 * and a user. The page's argument is only logged and neither callback runs.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.KnowMyListActivity;
import com.lanritia.android.member.util.LogUtil;

public class HandlerKnowMyActivity implements H5Handler{
	
	private static final String TAG = "HandlerKnowMyActivity";

	@Override
	public void handle(final Activity hostActivity, WebView hostView,
			String json, String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		hostActivity.startActivity(new Intent(hostActivity, KnowMyListActivity.class));
	}

}

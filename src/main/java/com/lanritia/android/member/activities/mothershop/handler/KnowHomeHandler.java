/*
 * Sends the user from the web page to the home screen, selects its radiobtn1 tab, then closes the
 * current activity.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * html => android 到母婴知道首页
 * 
 *
 */
public class KnowHomeHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerKnowHomeActivity";

	@Override
	public void handle(final Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);

		activity.startActivity(new Intent(activity.getApplicationContext(),
				NavigatorHomeActivity.class));
		// startActivity returns before the new screen is created, so this acts on whatever
		// RadioGroup the static field already holds. That field must be non-null by then.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				NavigatorHomeActivity.radioGroup.check(R.id.radiobtn1);
			}
		});
		activity.finish();
	}
}

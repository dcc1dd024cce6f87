/*
 * Starts NavigatorHomeActivity, selects its radiobtn1 tab through the static radioGroup field, and
 * then closes the host. The page's argument is only logged and neither callback runs.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.util.LogUtil;

public class HandlerKnowHomeActivity implements H5Handler{
	
	private static final String TAG = "HandlerKnowHomeActivity";

	@Override
	public void handle(final Activity hostActivity, WebView hostView,
			String json, String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		hostActivity.startActivity(new Intent(hostActivity.getApplicationContext(), NavigatorHomeActivity.class));
		// The check is posted through runOnUiThread because it changes a view. Since it reads the
		// static field, radioGroup must be non-null when the runnable runs.
		hostActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				NavigatorHomeActivity.radioGroup.check(R.id.radiobtn1);
			}
		});
		// finish removes the host, so going back from the home screen does not return to it.
		hostActivity.finish();
	}

}

/*
 * Passes the network type string from NetworkUtil, quoted as a JavaScript string, to the function
 * named by hanlderName. On an exception, the callback function gets an error object with the
 * message instead. Both paths cast the activity to EventsDetailsActivity.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;

public class AppNetworkHandler implements JsBridgeHandler{

	private static final String TAG = "HandlerAppGetNewWork";

	@Override
	public void handle(Activity activity, WebView wb, String data,
			String hanlderName, String callback) {
		try {
			String file = "H5-json:" + data;
			LogUtil.debug(TAG, file);
			// The lookup runs inside the try, so a failure here is reported to the callback rather
			// than thrown.
			String result = NetworkUtil.getNetworkType(activity);
			((EventsDetailsActivity) activity).loadUrl("javascript:" + hanlderName + "(\"" + result + "\")");
			
		} catch (Exception e) {
			((EventsDetailsActivity) activity).loadUrl("javascript:" + callback + "({error:\"" + e.getMessage() + "\"})");
		}
		
	}

}

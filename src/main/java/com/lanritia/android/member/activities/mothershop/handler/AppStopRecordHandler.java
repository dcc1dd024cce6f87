/*
 * Asks the hosting EventsDetailsActivity to upload the recording, handing over both the handler
 * name and the callback name so that activity can reply to the page itself. A null activity or any
 * other host type is ignored.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.util.LogUtil;

public class AppStopRecordHandler implements JsBridgeHandler {
	private static final String TAG = "HandlerAppStopRecord";

	@Override
	public void handle(Activity activity, WebView wb, String data, String hanlderName,
			String callback) {
		LogUtil.error(TAG, "stop record is invoking !!!");
		if (activity != null && activity instanceof EventsDetailsActivity) {
			EventsDetailsActivity edactivity = (EventsDetailsActivity) activity;
			edactivity.uploadRecording(hanlderName, callback);
		}
	}
}

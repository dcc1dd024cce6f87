/*
 * Opens KnowSendQuestionActivity whenever a page calls this handler, after logging the raw
 * payload; nothing in the JSON, the WebView or the callback names affects the result, and no
 * callback is invoked.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.KnowSendQuestionActivity;
import com.lanritia.android.member.util.LogUtil;

public class HandlerKnowSendQuestion implements H5Handler {
	private final static String TAG="HandlerKnowSendQuestion";
	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:"+json);
		activity.startActivity(new Intent(activity,KnowSendQuestionActivity.class));

	}

}

/*
 * Bridge handler that opens SendSubjectActivity; the payload is only logged and no callback is
 * made, so the page learns nothing about the result.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.SendSubjectActivity;
import com.lanritia.android.member.util.LogUtil;

public class SendSubjectHandler implements JsBridgeHandler{

	private static final String tag = "HandlerSendSubject";
	
	@Override
	public void handle(Activity activity, WebView webView, String json, String successCall, String errorCall) {
		LogUtil.debug(tag, "H5-json:" + json );
		
		activity.startActivity(new Intent(activity,SendSubjectActivity.class));
	}

}

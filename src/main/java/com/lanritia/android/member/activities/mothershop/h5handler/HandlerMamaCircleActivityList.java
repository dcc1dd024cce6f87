/*
 * Logs the payload and opens FtfListActivity; the list screen receives no extras, so whatever the
 * page sends is only recorded in the log and never changes which screen appears.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.activity.FtfListActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * h5妈妈圈活动列表
 * 
 */
public class HandlerMamaCircleActivityList implements H5Handler {

	private final static String TAG = "HandlerMamaCircleActivityList";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);
		activity.startActivity(new Intent(activity, FtfListActivity.class));
	}
}

/*
 * Hides or shows the title bar of the host EventsDetailsActivity at the page's request. Both
 * branches post the change with runOnUiThread. That call runs the change at once when already on
 * the UI thread and queues it otherwise, since views may only be changed on that thread.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import com.lanritia.android.member.activities.mothershop.handler.JsBridgeHandler;
import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * <b>Desc:</b>
 * <p>
 * 设置详情页的导航栏是否隐藏
 */
public class HandlerBrowserHideNavigatorBar implements H5Handler, JsBridgeHandler {

	private static final String TAG = "HandlerBrowserHideNavigatorBar";

	@Override
	public void handle(final Activity hostActivity, WebView hostView, String json,
			String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:" + json);
		// Only the exact text [1] hides the bar; [0], 1, null or any other argument shows it.
		if ("[1]".equals(json)) {
			hostActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					((EventsDetailsActivity) hostActivity)
							.setTitleBarVisibility(View.GONE);
				}
			});
		} else {
			hostActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					((EventsDetailsActivity) hostActivity)
							.setTitleBarVisibility(View.VISIBLE);
				}
			});
		}
	}

}

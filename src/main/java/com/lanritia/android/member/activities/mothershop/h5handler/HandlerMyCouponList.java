/*
 * Replaces the calling screen with an EventsDetailsActivity that loads the coupon list page under
 * the application's HTTP base URL.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

/**
 * h5我的优惠券列表
 *
 */
public class HandlerMyCouponList implements H5Handler {

	private final static String TAG = "HandlerMyCouponList";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);

		Intent in = new Intent(BasicApplication.getInstance(), EventsDetailsActivity.class);
		in.putExtra("url", BasicApplication.getInstance().getHttpUrl()+"/html5/o2o/youhuijuan4.1/ticketList.html");
		activity.startActivity(in);
		// finish runs after startActivity, so the calling activity leaves the back stack and Back
		// from the coupon page does not return to it.
		activity.finish();

	}

}

/*
 * Replaces the current screen with a new web screen that loads the coupon ticket list page under
 * the application's HTTP base URL.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

public class MyCouponListHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerMyCouponList";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);

        Intent i = new Intent(BasicApplication.getInstance(), EventsDetailsActivity.class);
        // The URL is the base from BasicApplication plus a fixed path, so it follows whatever host
        // the application is configured with.
        i.putExtra("url", BasicApplication.getInstance().getHttpUrl() + "/html5/o2o/youhuijuan4.1/ticketList.html");
        activity.startActivity(i);
        // Finishing the caller after starting the new screen means back navigation skips the page
        // that made the call.
        activity.finish();
    }
}

/*
 * Passes the page's request to the host's startServiceBoot, so the host must be an
 * EventsDetailsActivity. The payload is only logged and no callback is invoked.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.util.LogUtil;

/**
* 检查升级
 */
public class HandlerUpgrade implements H5Handler {
    /**
     * Log lines from this handler appear under the tag HandlerBrowser.
     */
    private static final String TAG = "HandlerBrowser";

    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        LogUtil.info(TAG, "H5-json:" + json);
        ((EventsDetailsActivity)hostActivity).startServiceBoot();
    }
}

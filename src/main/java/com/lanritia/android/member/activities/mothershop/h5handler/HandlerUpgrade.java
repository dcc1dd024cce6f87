package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.util.LogUtils;

/**
* 检查升级
 */
public class HandlerUpgrade implements H5Handler {
    private static final String TAG = "HandlerBrowser";

    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        LogUtils.logi(TAG, "H5-json:" + json);
        ((EventsDetailsActivity)hostActivity).startUpgrade();
    }
}

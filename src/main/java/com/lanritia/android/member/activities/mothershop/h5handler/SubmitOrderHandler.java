package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.util.LogUtil;

/**
* 提交订单: the H5 action opens the order submission the same way the JS bridge handler does
* (handler.SubmitOrderHandler turns the page's keydata into the cart lines / coupon that
* SubmitOrderActivityNew reads).
 */
public class SubmitOrderHandler implements H5Handler {
    private static final String TAG = "SubmitOrderHandler";
    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        LogUtil.info(TAG, "H5-json:" + json);
        new com.lanritia.android.member.activities.mothershop.handler.SubmitOrderHandler()
                .handle(hostActivity, hostView, json, successCallback, failCallback);
    }
}

/*
 * Opens SendSubjectActivity whenever the page calls this action; the payload is only logged and
 * neither callback is invoked.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.SendSubjectActivity;
import com.lanritia.android.member.util.LogUtil;

public class HandlerPublishSubject implements H5Handler {
    /**
     * Log lines from this handler appear under HandlerSendSubject.
     */
    private static final String TAG = "HandlerSendSubject";

    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        LogUtil.info(TAG, "H5-json:" + json);
        hostActivity.startActivity(new Intent(hostActivity, SendSubjectActivity.class));
    }
}

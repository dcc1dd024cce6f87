/*
 * Bridge handler that opens VaccineMainActivity, ignoring the page's payload and callbacks.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.vaccine.activity.VaccineMainActivity;

public class VaccineHandler implements JsBridgeHandler {
    @Override
    public void handle(Activity activity, WebView webView, String json, String successCall, String errorCall) {
        // The intent is built on the application context, but the launch still goes through the
        // activity.
        activity.startActivity(new Intent(activity.getApplicationContext(), VaccineMainActivity.class));
    }
}

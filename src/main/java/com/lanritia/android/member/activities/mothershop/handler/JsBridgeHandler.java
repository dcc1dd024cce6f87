/*
 * Defines the single entry point every bridge handler implements, receiving the hosting activity,
 * web view, raw payload and the page's callback names.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

public interface JsBridgeHandler {
    void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback);
}

/*
 * Opens the circle home screen whenever the page calls this handler; the payload is only logged
 * and neither callback is invoked.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.MamaCircleHomeActivity;
import com.lanritia.android.member.util.LogUtil;

public class MamaCircleHomeHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerMamacircleHomeActivity";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);
        // 跳转到妈妈圈
        Intent mamacircleIntent = new Intent(activity, MamaCircleHomeActivity.class);
        // Started from the calling activity, so the new screen stacks above the web page.
        activity.startActivity(mamacircleIntent);
    }
}

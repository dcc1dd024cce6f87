/*
 * Opens the nearby-shops card screen on any call from the page; the payload is only logged and no
 * callback is invoked.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.card.GetNearCardActivity;
import com.lanritia.android.member.util.LogUtil;

public class NearbyShopsHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerNearbyShops";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);
        //跳转到找卡--附近商家
        Intent near_intent = new Intent(activity, GetNearCardActivity.class);
        // Started from the calling activity, which stays below the new screen.
        activity.startActivity(near_intent);
    }
}

/*
 * Opens the membership card home screen on any call from the page; the payload is only logged and
 * no callback is invoked.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.card.MembershipCardHomeActivity;
import com.lanritia.android.member.util.LogUtil;

public class MyShopCardHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerMyShopCard";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);
        //跳转到我的会员卡
        Intent card_intent = new Intent(activity, MembershipCardHomeActivity.class);
        // Started from the calling activity, which stays below the card screen.
        activity.startActivity(card_intent);
    }
}

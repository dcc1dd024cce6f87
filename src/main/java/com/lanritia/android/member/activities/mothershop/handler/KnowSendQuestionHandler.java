/*
 * Opens KnowSendQuestionActivity from the web page; the payload is only logged.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.KnowSendQuestionActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * html => android 到发布问答页面
 * 
 * 
 */
public class KnowSendQuestionHandler implements JsBridgeHandler {

    private static final String TAG = "HandlerKnowSendQuestion";

    @Override
    public void handle(final Activity activity, WebView webview, String json,
                       String pictureCallbackName, String callbackName) {

        LogUtil.debug(TAG, "H5-json:" + json);
        activity.startActivity(new Intent(activity, KnowSendQuestionActivity.class));
    }
}

/*
 * Bridge handler that maps the page's JSON directly onto a PayReq with Gson, sets its appId and
 * sends it through WXPayUtil. No callback is made on success or failure.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanritia.android.member.wxapi.WXPayUtil;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WeixinPayHandler implements JsBridgeHandler {

    @Override
    public void handle(Activity activity, WebView webView, String json, String successCall, String errorCall) {
        Gson gson = new Gson();
        PayReq request;
        try {
            // The JSON keys must match PayReq's field names for Gson to fill them. Bad JSON
            // returns silently, and an empty payload gives null, which is checked below.
            request = gson.fromJson(json, PayReq.class);
        } catch (JsonParseException e) {
            return;
        }
        if (request == null) {
            return;
        }
        // The appId always comes from this constant, whatever the page sent.
        request.appId = "YOUR_WECHAT_APP_ID";
        WXPayUtil.getInstance(activity.getApplicationContext()).sendPayReq(request);
    }
}

/*
 * Turns the page's JSON into a payment SDK PayReq with Gson and hands it to WXPayUtil to be sent.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanritia.android.member.wxapi.WXPayUtil;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 微信支付
 */
public class HandlerWeixinPay implements H5Handler {
    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        Gson gson = new Gson();
        PayReq req;
        try {
            // Malformed JSON ends the handler without any callback. Gson returns null for null
            // input, and that case is handled next.
            req = gson.fromJson(json, PayReq.class);
        } catch (JsonParseException e) {
            return;
        }
        if (req == null) {
            return;
        }
        // Whatever appId the page supplied is replaced by this constant before sending.
        req.appId = "YOUR_WECHAT_APP_ID";
       // The application context is passed rather than the activity.
       WXPayUtil.getInstance(hostActivity.getApplicationContext()).sendPayReq(req);
    }
}

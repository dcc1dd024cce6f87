/*
 * Starts an online payment for a page request by mapping the page's payment type name to a PayType
 * and handing it, with the order id, to PayOnlineUtil. Before starting, it stores the success
 * callback name in a static field on EventsDetailsActivity and the chosen type and order id on the
 * calling activity, so the payment result can be tied back to this request. The caller must be an
 * EventsDetailsActivity.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayPluginHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerPayPlugin";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);
        JSONObject jsonobject = null;
        try {
            String orderId = "";
            String type;
            PayType payType = null;
            // Empty or "undefined" payloads, and arrays whose first element is not an object,
            // leave jsonobject null and end the call with no callback.
            if (TextUtils.isEmpty(data) || data.equals("undefined")) {
                jsonobject = null;
            } else {
                if (data.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(data);
                    jsonobject = jsonArray.optJSONObject(0);
                } else {
                    jsonobject = new JSONObject(data);
                }
            }
            if (jsonobject == null) {
                return;
            }
            EventsDetailsActivity eventsDetailsActivity = (EventsDetailsActivity) activity;
            // 获取订单号、支付类型
            EventsDetailsActivity.payCallbackName = successCallback;
            orderId = jsonobject.optString("orderId");
            type = jsonobject.optString("type");
            // Exact names are compared ignoring case; e.g. "ALIPAY" and "alipaywap" both map to
            // code "2".
            if (type.equalsIgnoreCase("alipay")) {//支付宝
                payType = PayTypes.getPayType("2");
            } else if (type.equalsIgnoreCase("alipaywap")) {//支付宝H5
                payType = PayTypes.getPayType("2");
            } else if (type.equalsIgnoreCase("weixin")) {//微信
                payType = PayTypes.getPayType("1");
            } else if (type.equalsIgnoreCase("uppay")) {//银联
                payType = PayTypes.getPayType("4");
            } else if (type.equalsIgnoreCase("alipay_international")) {//支付宝国际
                payType = PayTypes.getPayType("5");
            } else if (type.equalsIgnoreCase("weixin_international")) {//微信国际
                payType = PayTypes.getPayType("6");
            } else if (type.startsWith("weixin_international_swisse")) {//微信国际
                payType = PayTypes.getPayType("7");
            } else if (type.startsWith("alipay_international_swisse")) {//支付宝国际
                payType = PayTypes.getPayType("8");
            }

            // Unknown types leave payType null, so an unrecognised type or a missing orderId ends
            // the call with no callback.
            if (TextUtils.isEmpty(orderId) || payType == null) {
                return;
            }
            ((EventsDetailsActivity) activity).payType = payType;
            ((EventsDetailsActivity) activity).payOrderId = orderId;
            // 请求支付信息
            PayOnlineUtil.startPay(payType, activity, orderId);
        } catch (JSONException e) {
            // Only JSON parse errors reach the page, through the error callback as {error: "..."}.
            e.printStackTrace();
            ((EventsDetailsActivity) activity).loadUrl("javascript:" + errorCallback + "({error:" + JSONObject.quote(String.valueOf(e.getMessage())) + "})");
        }
    }
}

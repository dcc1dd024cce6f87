/*
 * Opens the order comment screen for an order id taken from the page's payload, given either as an
 * object or as an array holding it first.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.Y_PublishOrderCommentsActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerOrderCommentActivity";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);
        JSONObject jsonobject;
        try {
            if (data.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(data);
                // getJSONObject throws when the array is empty or its first element is not an
                // object, so such payloads are caught below and nothing opens.
                jsonobject = jsonArray.getJSONObject(0);
            } else {
                jsonobject = new JSONObject(data);
            }
            //跳转到订单评论页
            Intent intent = new Intent(activity, Y_PublishOrderCommentsActivity.class);
            // A missing orderId is passed as an empty string rather than blocking navigation.
            intent.putExtra("orderId", jsonobject.optString("orderId"));
            activity.startActivity(intent);
        } catch (JSONException e) {
            // Parse errors are only printed; the page gets no error callback.
            e.printStackTrace();
        }

    }
}

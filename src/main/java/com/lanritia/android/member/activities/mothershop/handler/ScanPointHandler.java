/*
 * Bridge handler that opens ScanPointListActivity for the order id sent by the page.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.scancode.ScanPointListActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanPointHandler implements JsBridgeHandler{
    
    private static final String tag = "HandlerScanPoint";

    @Override
    public void handle(Activity activity, WebView webView, String json, String successCall, String errorCall) {
        LogUtil.debug(tag, "H5-json:" + json );
        try {
            // The payload must be a single JSON object; an array or empty text fails to parse, the
            // error is only printed, and no screen opens.
            JSONObject jsonObject = new JSONObject(json);
            String orderId = jsonObject.optString("orderId");
            Intent intent = new Intent(activity, ScanPointListActivity.class);
            // The id is read from orderId but passed under the key ordId; a missing orderId
            // becomes an empty string.
            intent.putExtra("ordId", orderId);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

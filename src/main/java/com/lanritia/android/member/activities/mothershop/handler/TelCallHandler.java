/*
 * Bridge handler that opens the phone dialer using the phone field of the payload. ACTION_DIAL
 * only fills in the number; the user still has to place the call.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelCallHandler implements JsBridgeHandler {

    private static final String tag = "HandlerPlatformTelCall";

    @Override
    public void handle(final Activity activity, WebView webView, String json, String successCall, String errorCall) {
        LogUtil.debug(tag, "H5-json:" + json);
        try {
            JSONObject jsonObject = null;
            // Accepts either an object or an array whose first element is the object; empty text
            // or the literal undefined is ignored.
            if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
                if (json.startsWith("["))
                    jsonObject = new JSONArray(json).optJSONObject(0);
                else
                    jsonObject = new JSONObject(json);
            }
            if (jsonObject == null) {
                return;
            }

            String phoneNumber = jsonObject.optString("phone");
            // No dialer opens without a number. For example, {"phone":"12345"} gives the URI
            // tel:12345.
            if (!TextUtils.isEmpty(phoneNumber)) {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
            }
        } catch (JSONException e) {
            // Parse errors are only printed, and neither callback is called.
            e.printStackTrace();
        }
    }
}

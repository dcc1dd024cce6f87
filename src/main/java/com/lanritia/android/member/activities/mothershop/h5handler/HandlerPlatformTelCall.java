/*
 * Opens the phone dialer prefilled with a number that the web page sends in its "phone" field.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 拨打电话
 */
public class HandlerPlatformTelCall implements H5Handler {
    private static final String TAG = "HandlerPlatformTelCall";

    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        LogUtil.info(TAG, "H5-json:" + json);

        try {
            JSONObject jo = null;
            // Empty input or the literal text "undefined" leaves jo null, just as an array whose
            // first element is not an object does.
            if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
                if (json.startsWith("[")) {
                    JSONArray ja = new JSONArray(json);
                    jo = ja.optJSONObject(0);
                } else {
                    jo = new JSONObject(json);
                }
            }
            // Without an object the handler ends silently, and no callback is invoked.
            if (null == jo) {
                return;
            }
            String num = jo.optString("phone");
            if (!TextUtils.isEmpty(num)) {
                // ACTION_DIAL only shows the number in the dialer for the user to confirm. The
                // number is appended to "tel:" as given.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
                hostActivity.startActivity(intent);
            }
        } catch (JSONException e) {
            // Parse errors are only printed, because this handler never uses successCallback or
            // failCallback.
            e.printStackTrace();
        }

    }
}

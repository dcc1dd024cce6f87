/*
 * Records a page-view statistic for the web page by passing the request's code and vars fields to
 * StatisticsUtil.addPV.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* Pv统计
 */
public class HandlerPvStateRecord implements H5Handler {
    private static final String TAG = "HandlerPvStateRecord";

    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        LogUtil.info(TAG, "H5-json:" + json);

        try {
            JSONObject jo = null;
            // Empty input or the text "undefined" leaves jo null. An array payload contributes
            // only its first element.
            if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
                if (json.startsWith("[")) {
                    JSONArray ja = new JSONArray(json);
                    jo = ja.optJSONObject(0);
                } else {
                    jo = new JSONObject(json);
                }
            }
            if (null == jo) {
                return;
            }
            // optString returns "" for absent keys. So a missing vars is recorded as an empty
            // string, while a missing code skips recording entirely.
            String code = jo.optString("code");
            String vars = jo.optString("vars");
            if (!TextUtils.isEmpty(code)) {
                StatisticsUtil.addPV(hostActivity, code, vars);
            }
        } catch (JSONException e) {
            // Parse failures are only printed, and no callback is invoked on either path.
            e.printStackTrace();
        }
    }
}

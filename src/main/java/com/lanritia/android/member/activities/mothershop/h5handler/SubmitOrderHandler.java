package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanritia.android.member.activities.mothershop.SubmitOrderActivity;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCouponOrderKeyData;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 提交订单
 */
public class SubmitOrderHandler implements H5Handler {
    private static final String TAG = "SubmitOrderHandler";
    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        LogUtils.logi(TAG, "H5-json:" + json);
        BasicApplication app = BasicApplication.getInstance();
        Intent in = new Intent(app, SubmitOrderActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            JSONObject jo = new JSONObject(json);
            if (jo.has("keydata")) {
                jo = jo.getJSONObject("keydata");
            }
            Gson gson = new Gson();
            in.putExtra("HtmlCouponOrderKeyData", (Serializable) gson.fromJson(jo.toString(), HtmlCouponOrderKeyData.class));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hostActivity.startActivity(in);
    }
}

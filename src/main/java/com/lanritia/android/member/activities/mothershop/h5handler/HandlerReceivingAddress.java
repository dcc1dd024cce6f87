/*
 * Lets the web page open either the address list or the add-address form, depending on its isExist
 * flag. The success callback name is stored on the host EventsDetailsActivity instead of being
 * called here. The chosen screen is started for a result that returns to that activity.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.AddOrEditAddressActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.OrderAddressActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 选择收获地址
 */
public class HandlerReceivingAddress implements H5Handler {
    private static final String TAG = "HandlerReceivingAddress";

    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        LogUtil.info(TAG, "H5-json:" + json);

        JSONObject jo = null;
        try {
            if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
                if (json.startsWith("[")) {
                    JSONArray ja = new JSONArray(json);
                    jo = ja.optJSONObject(0);
                } else {
                    jo = new JSONObject(json);
                }
            }
            // The callback name is recorded, and a screen opened, only when isExist is present and
            // non-empty.
            if (null != jo && !TextUtils.isEmpty(jo.optString("isExist"))) {
                ((EventsDetailsActivity)hostActivity).addressCallbackName = successCallback;
                // "1" opens the address list; any other non-empty value, such as "0", opens the
                // add form.
                if (jo.optString("isExist").equalsIgnoreCase("1")) {
                    goToSelectAddressPage(hostActivity);
                } else {
                    goToAddAddressPage(hostActivity);
                }
            }
        } catch (JSONException e) {
            // A parse error sends the exception message to failCallback as the "error" field.
            e.printStackTrace();
            ((EventsDetailsActivity)hostActivity).loadUrl("javascript:" + failCallback + "({\"error\":\"" + e.getMessage() + "\"})");
        }


    }

    // 去选择地址页面
    private void goToSelectAddressPage(Context mContext) {
        // Both helpers cast the context to EventsDetailsActivity, so they work only with that
        // host. The result returns to its onActivityResult with request code 190001.
        Intent intent = new Intent(mContext, OrderAddressActivity.class);
        intent.putExtra("FromUserAccountProfileToTakeGoodsAddress",
                190005);
        ((EventsDetailsActivity)mContext).startActivityForResult(intent,
                190001);
    }

    // 去添加地址页面
    private void goToAddAddressPage(Context mContext) {
        // Request code 190003 lets the host tell this form's result apart from the list's 190001.
        Intent intent = new Intent(mContext, AddOrEditAddressActivity.class);
        ((EventsDetailsActivity)mContext).startActivityForResult(intent,
                190003);
    }
}

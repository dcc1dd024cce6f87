/*
 * Opens the shopping cart web page in a new EventsDetailsActivity, first storing any coupon the
 * page sent on the shared UserInfo instance. Navigation happens even when the payload is empty or
 * cannot be read, because those errors are only printed.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerMamaShopShopCar";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);
        Intent shoppingCartIntent = new Intent(activity, EventsDetailsActivity.class);
        try {
            JSONObject jsonobject;
            // Empty or "undefined" payloads leave the stored coupon unchanged.
            if (TextUtils.isEmpty(data) || data.equals("undefined")) {

            } else {
                if (data.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(data);
                    jsonobject = jsonArray.optJSONObject(0);
                } else {
                    jsonobject = new JSONObject(data);
                }
                Gson gson = new Gson();
                // RuntimeException is caught as well as JSONException, so a Gson binding failure
                // or a non-object first array element also falls through to navigation.
                HtmlCoupon coupon = gson.fromJson(jsonobject.toString(), HtmlCoupon.class);
                UserInfo.getInstance(activity).setCoupon(coupon);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        //跳转到购物车
        shoppingCartIntent.putExtra("url", MotherShopHomeActivityNew.shoppingCartUrl);
        // The cart URL is read from a static field on MotherShopHomeActivityNew at the moment of
        // the call.
        activity.startActivity(shoppingCartIntent);
    }
}

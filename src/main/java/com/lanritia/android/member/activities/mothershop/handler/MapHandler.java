/*
 * Shows one location on the shop map screen, taking latitude, longitude and address from the
 * page's JSON payload, given as an object or as an array holding it first. Coordinates become
 * integer microdegrees and go to the map screen with the address as one-element arrays. JSON
 * errors are reported back through the page's error callback.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.babyshop.ShopMapActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:跳转到地图
 */
public class MapHandler implements JsBridgeHandler {

    private final static String handlerName = "HandlerMapActivity";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);
        try {
            // Empty or literal "undefined" payloads do nothing and send no callback.
            if (TextUtils.isEmpty(data) || data.equals("undefined")) {

            } else {
                JSONObject jsonobject;
                if (data.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(data);
                    jsonobject = jsonArray.optJSONObject(0);
                } else {
                    jsonobject = new JSONObject(data);
                }
                if (jsonobject != null) {
                    // getString and getDouble throw JSONException when a key is missing or not
                    // convertible, which jumps to the catch and reports the error to the page.
                    String title = jsonobject.getString("title");
                    double latitude = jsonobject.getDouble("latitude");
                    double longitude = jsonobject.getDouble("longitude");
                    String address = jsonobject.getString("address");
                    int iLat;
                    int iLon;
                    // Scaling by 1E6 and truncating toward zero gives microdegrees, e.g. latitude
                    // 31.2304567 becomes 31230456.
                    iLat = (int) (latitude * 1E6);
                    iLon = (int) (longitude * 1E6);
                    // The map screen receives a flat array ordered latitude then longitude, with a
                    // matching one-element names array holding the address.
                    int[] points = {
                            iLat, iLon};
                    String[] names = {address};
                    Intent intent = new Intent(activity, ShopMapActivity.class);
                    intent.putExtra("points", points).putExtra("name", names);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // The message is sent as {error: "..."}; JSONObject.quote escapes it for JavaScript,
            // and String.valueOf turns a null message into "null".
            e.printStackTrace();
            ((EventsDetailsActivity) activity).loadUrl("javascript:" + errorCallback + "({error:" + JSONObject.quote(String.valueOf(e.getMessage())) + "})");
        }
    }
}

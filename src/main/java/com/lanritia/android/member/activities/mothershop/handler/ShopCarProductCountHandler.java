/*
 * Reports the number of items in the cart to the page's success callback as {count: n}, reading
 * the cart list held by UserInfo.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONObject;

public class ShopCarProductCountHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerMamaShopShopCarProductCount";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);
        //获得购物车数量


        try {
            JSONObject json = new JSONObject();
            // A null cart list counts as 0; otherwise CartHelper.getTotalBuyAmount supplies the
            // number sent to the page.
            int cartDataSize = UserInfo.getInstance(activity).getShopCarBeanList() == null ? 0
                    : CartHelper.getTotalBuyAmount(UserInfo.getInstance(activity).getShopCarBeanList());

            // The count is sent as a bare JSON object literal, so the page receives an object, not
            // a string.
            json.put("count", cartDataSize);

            ((EventsDetailsActivity) activity).loadUrl("javascript:" + successCallback + "(" + json.toString() + ")");
        } catch (Exception e) {
            // Any failure sends a fixed failure message, wrapped in double quotes as a JavaScript
            // string, to the error callback.
            e.printStackTrace();
            ((EventsDetailsActivity) activity).loadUrl("javascript:" + errorCallback + "(\"" + "获取失败" + "\")");

        }
    }
}

package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.LogUtils;

import org.json.JSONObject;

public class ShopCarProductCountHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerMamaShopShopCarProductCount";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtils.i(handlerName, "H5-json:" + data);
        //获得购物车数量

        if (UserInfo.getInstance(activity).getShopCarBeanList() != null && UserInfo.getInstance(activity).getShopCarBeanList().size() > 0) {
            CartHelper.saveShopCarList(UserInfo.getInstance(activity).getShopCarBeanList());
        }

        try {
            JSONObject json = new JSONObject();
            int cartDataSize = 0;

            json.put("count", cartDataSize);

            ((EventsDetailsActivity) activity).loadUrl("javascript:" + successCallback + "(" + json.toString() + ")");
        } catch (Exception e) {
            e.printStackTrace();
            ((EventsDetailsActivity) activity).loadUrl("javascript:" + errorCallback + "(\"" + "获取失败" + "\")");

        }
    }
}

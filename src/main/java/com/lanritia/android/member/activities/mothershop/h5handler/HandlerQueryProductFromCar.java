/*
 * Returns the user's cart to the web page as a flat JSON array with one entry per product, each
 * entry also carrying its shop's details under "temn". The cart comes from the UserInfo singleton,
 * and the request JSON is only logged. The array goes to successCallback through the host
 * EventsDetailsActivity, and an empty or missing cart yields [].
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.LogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车商品
 */
public class HandlerQueryProductFromCar implements H5Handler {
    private static final String TAG = "HandlerQueryProductFromCar";

    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        LogUtil.info(TAG, "H5-json:" + json);
        List<Y_ShopCar_new> shopCarBeanList = UserInfo.getInstance(hostActivity).getShopCarBeanList();
        JSONArray arr = new JSONArray();
        if (null != shopCarBeanList && shopCarBeanList.size() > 0) {
            for (Y_ShopCar_new shopCar : shopCarBeanList) {
                try {
                    Y_Shop shop = shopCar.getShop();
                    JSONObject temn = new JSONObject();
                    // A cart group without a shop still gets a temn object of empty strings, so
                    // every entry has the same keys. termAddress is empty in both branches.
                    if (null != shop) {
                        temn.put("termName", shop.getName());
                        temn.put("termCode", shop.getCode());
                        temn.put("termAddress", "");
                        temn.put("termPhone", shop.getPhone());
                    } else {
                        temn.put("termName", "");
                        temn.put("termCode", "");
                        temn.put("termAddress", "");
                        temn.put("termPhone","" );
                    }
                    // Every product in a group shares the same temn object. For example, a shop
                    // with two products adds two array elements with identical temn.
                    for (Y_Product product : shopCar.getPackets()) {
                        JSONObject jo = new JSONObject();
                        jo.put("prodId", product.getId());
                        // prodNum and price are sent as strings by concatenating them with "". For
                        // example, a buy amount of 3 becomes "3".
                        jo.put("prodNum", "" + product.getBuyAmount());
                        jo.put("prodName", product.getName());
                        jo.put("price", "" + product.getPrice());
                        jo.put("prodDesc", product.getDesc());
                        jo.put("imgUrl", product.getImgUrl());
                        jo.put("obtainPoint", product.getObtainPoint());
                        jo.put("isExchanged", product.getIsExchanged());
                        jo.put("consumePoint", product.getConsumePoint());
                        jo.put("temn", temn);
                        arr.put(jo);
                    }
                } catch (Exception e) {
                    // An exception in any group aborts the whole query: failCallback receives
                    // "查询失败", entries already collected are dropped, and the success callback is
                    // skipped.
                    e.printStackTrace();
                    ((EventsDetailsActivity)hostActivity).loadUrl("javascript:" + failCallback + "(\"查询失败\")");
                    return;
                }
            }
        }
        ((EventsDetailsActivity)hostActivity).loadUrl("javascript:" + successCallback + "(" + arr.toString() + ")");
    }
}

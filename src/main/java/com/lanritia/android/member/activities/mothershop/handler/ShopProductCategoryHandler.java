/*
 * Opens the native goods category screen, ignoring the payload, and logs an error entry every time
 * it is used.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.GoodsCategoryListActivity;
import com.lanritia.android.member.util.LogUtil;

public class ShopProductCategoryHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerMamaShopProductCategory";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);
        //H5 跳转到商品分类
        GoodsCategoryListActivity.slidingMenu = null;
        GoodsCategoryListActivity.selectedPosition = 999;
        Intent cate_intent = new Intent(activity, GoodsCategoryListActivity.class);
        activity.startActivity(cate_intent);
        LogUtil.error(handlerName, "JS跳转出错，应该跳转到H5分类，不应该是原生的分类");
    }
}

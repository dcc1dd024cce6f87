/*
 * Opens the native goods detail screen from a page payload, copying product fields into intent
 * extras. The payload may be a JSON object or an array whose first element is that object; parse
 * failures are printed and nothing opens.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopProductDetailHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerMamaShopProductDetail";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);
        try {
            JSONObject jsonobject;
            if (data.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(data);
                // getJSONObject throws on an empty array or a non-object first element, which is
                // caught below.
                jsonobject = jsonArray.getJSONObject(0);
            } else {
                jsonobject = new JSONObject(data);
            }
            //跳转到商品详情页
            Intent goodsDetailIntent = new Intent(activity, GoodsDetailActivity.class);
            // Every field is read with optString, so absent keys become empty strings and never
            // stop navigation.
            goodsDetailIntent.putExtra("order_detail", jsonobject.optString("order_detail"));
            goodsDetailIntent.putExtra("isDDL", jsonobject.optString("isDDL"));
            goodsDetailIntent.putExtra("spu", jsonobject.optString("spu"));
            goodsDetailIntent.putExtra("prodId", jsonobject.optString("prodId"));
            goodsDetailIntent.putExtra("prodName", jsonobject.optString("prodName"));
            goodsDetailIntent.putExtra("imgUrl", jsonobject.optString("imgUrl"));
            goodsDetailIntent.putExtra("price", jsonobject.optString("price"));
            // fromPage is fixed to "06" for every call through this handler, whatever the payload
            // holds.
            goodsDetailIntent.putExtra("fromPage", "06");
            // Payload keys termCode and termName are stored under the extra names temnCode and
            // temnName, and extraRes under extra; the detail screen reads these extra names.
            goodsDetailIntent.putExtra("temnCode", jsonobject.optString("termCode"));
            goodsDetailIntent.putExtra("temnName", jsonobject.optString("termName"));
            goodsDetailIntent.putExtra("prdType", jsonobject.optString("prdType"));
            goodsDetailIntent.putExtra("phone", jsonobject.optString("phone"));
            goodsDetailIntent.putExtra("extra", jsonobject.optString("extraRes"));
            // isSpecialSale is true only for the exact string "1"; "true", "01" or a missing key
            // give false.
            goodsDetailIntent.putExtra("isSpecialSale", jsonobject.optString("isSpecialSale").equals("1") ? true : false);

            Y_Product p = new Y_Product();
            p.setId(jsonobject.optString("spu"));
            p.setName(jsonobject.optString("prodName"));
            p.setImgUrl(jsonobject.optString("imgUrl"));
            activity.startActivity(goodsDetailIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

/*
 * Opens GoodsDetailActivity with string extras copied from the page's JSON object or from the
 * first element of a JSON array. Each optString read yields an empty string for a missing key, so
 * absent fields arrive as empty extras rather than null.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandlerMamaShopProductDetail implements H5Handler {
	private final static String TAG = "HandlerMamaShopProductDetail";

	@Override
	public void handle(Activity activity, WebView view, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);

		try {
			JSONObject jo = null;
			if (json.startsWith("[")) {
				// getJSONObject(0) throws JSONException on an empty array; the catch logs it and
				// no screen opens.
				jo = new JSONArray(json).getJSONObject(0);
			} else {
				jo = new JSONObject(json);
			}
			Intent intent = new Intent(activity, GoodsDetailActivity.class);
			intent.putExtra("order_detail", jo.optString("order_detail"));
			intent.putExtra("isDDL", jo.optString("isDDL"));
			intent.putExtra("spu", jo.optString("spu"));
			intent.putExtra("prodId",jo.optString("prodId"));
			intent.putExtra("prodName",jo.optString("prodName"));
			intent.putExtra("imgUrl",jo.optString("imgUrl"));
			intent.putExtra("price",jo.optString("price"));
			// Several extra names differ from their JSON keys: termCode goes out as temnCode,
			// termName as temnName and extraRes as extra, while fromPage is fixed and never read
			// from the payload.
			intent.putExtra("fromPage","06");
			intent.putExtra("temnCode",jo.optString("termCode"));
			intent.putExtra("temnName",jo.optString("termName"));
			intent.putExtra("prdType",jo.optString("prdType"));
			intent.putExtra("phone",jo.optString("phone"));
			intent.putExtra("extra",jo.optString("extraRes"));
			// Only the exact string 1 gives true; for example 0, an empty value or a missing key
			// gives false.
			intent.putExtra("isSpecialSale",jo.optString("isSpecialSale").equals("1")?true:false);
			Y_Product product=new Y_Product();
			product.setId(jo.optString("spu"));
			product.setName(jo.optString("prodName"));
			product.setImgUrl(jo.optString("imgUrl"));
			
			activity.startActivity(intent);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
}

/*
 * Bridge handler that reports the cart held in the UserInfo singleton back to the page. Each
 * product of each cart entry becomes one flat JSON object that carries its entry's store info
 * under temn. The resulting array is passed to the success callback by loading a javascript: URL
 * in the hosting EventsDetailsActivity. An absent or empty cart yields an empty array. An
 * exception while building an entry calls the error callback instead and ends the handler.
 */
package com.lanritia.android.member.activities.mothershop.handler;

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

public class QueryProductFromCarHandler implements JsBridgeHandler{

	private static final String tag = "HandlerQueryProductFromCar";
	
	@Override
	public void handle(Activity activity, WebView webView, String json, String successCall, String errorCall) {
		LogUtil.debug(tag, "H5-json:" + json );
		// Each cart entry carries one shop and a list of products, and the output flattens them
		// into one array of products.
		List<Y_ShopCar_new> shopCar = UserInfo.getInstance(activity).getShopCarBeanList();
		JSONArray arr = new JSONArray();
		if (shopCar != null && shopCar.size() > 0) {
			for (Y_ShopCar_new y_ShopCar : shopCar) {
				JSONObject temnObject;
				try {
					Y_Shop shop = y_ShopCar.getShop();// 所属门店的信息
					temnObject = new JSONObject();
					// Without a shop the same four keys are filled with empty strings, so the page
					// always receives every field. termAddress is empty in both branches.
					if (shop != null) {
						temnObject.put("termName", shop.getName());
						temnObject.put("termCode", shop.getCode());
						temnObject.put("termAddress", "");
						temnObject.put("termPhone", shop.getPhone());
					} else {
						temnObject.put("termName", "");
						temnObject.put("termCode", "");
						temnObject.put("termAddress", "");
						temnObject.put("termPhone", "");
					}					
					// A null product list throws NullPointerException in this loop, and the catch
					// below turns it into the error callback.
					List<Y_Product> products = y_ShopCar.getPackets();
					for (Y_Product product : products) {
						JSONObject productObject = new JSONObject();
						productObject.put("prodId", product.getId());
						// Quantity and price are sent as strings, e.g. a buy amount of 2 becomes
						// "2".
						productObject.put("prodNum", product.getBuyAmount() + "");
						productObject.put("prodName", product.getName());
						productObject.put("price", product.getPrice() + "");
						productObject.put("prodDesc", product.getDesc());
						productObject.put("imgUrl", product.getImgUrl());
						productObject.put("obtainPoint", product.getObtainPoint());
						productObject.put("isExchanged", product.getIsExchanged());
						productObject.put("consumePoint", product.getConsumePoint());
						// The same temn object is put into every product of this entry.
						productObject.put("temn", temnObject);
						arr.put(productObject);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The error callback receives a fixed message and the handler returns at once,
					// so products already collected are never sent.
					StringBuilder url = new StringBuilder();
					url.append("javascript:");
					url.append(errorCall);
					url.append("(\"查询失败\")");
					((EventsDetailsActivity) activity).loadUrl(url.toString());
					return;
				}
			}
		}
		// For a successCall of onCart and two products, the loaded URL is
		// javascript:onCart([{...},{...}]). The callback name is inserted exactly as received.
		StringBuilder url = new StringBuilder();
		url.append("javascript:");
		url.append(successCall);
		url.append("(");
		url.append(arr.toString());
		url.append(")");
		((EventsDetailsActivity) activity).loadUrl(url.toString());
	}
	
	
}

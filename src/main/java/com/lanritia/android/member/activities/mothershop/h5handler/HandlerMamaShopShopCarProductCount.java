/*
 * Reports the shopping cart's item count back to the page by running its success callback with an
 * object such as {"count":3}, or its error callback with a fixed message if that fails. The host
 * activity is cast to EventsDetailsActivity so the script can be run through its loadUrl.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.controller.ShopCarController;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONObject;

/**
 * 向h5回传购物车商品数量
 */
public class HandlerMamaShopShopCarProductCount implements H5Handler {
	private final static String TAG = "HandlerMamaShopShopCarProductCount";

	@Override
	public void handle(Activity activity, WebView view, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);
		
		int count = 0;
		// A null or empty cart list skips ShopCarController and reports 0.
		if(UserInfo.getInstance(activity).getShopCarBeanList() != null && UserInfo.getInstance(activity).getShopCarBeanList().size() > 0){
			count = ShopCarController.getShopCarCount(UserInfo.getInstance(activity).getShopCarBeanList());
		}
		
		try {
			JSONObject jo = new JSONObject();
			jo.put("count", count);
			if (isCallbackName(success)) {
				((EventsDetailsActivity)activity).loadUrl("javascript:"+success+"("+jo.toString()+")");
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (isCallbackName(error)) {
				((EventsDetailsActivity)activity).loadUrl("javascript:"+error+"(\"获取失败\")");
			}
		} 
	
	}

	/**
	 * Accepts only a dotted identifier path such as cart.setCount, so text containing parentheses,
	 * quotes or spaces is never spliced into the javascript: URL.
	 */
	private static boolean isCallbackName(String name) {
		return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}
}

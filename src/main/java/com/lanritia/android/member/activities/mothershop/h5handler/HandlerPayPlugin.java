/*
 * Starts an online payment for an order named by the page. The orderId and type come from a JSON
 * object or the first element of a JSON array; type is matched without regard to case against four
 * names, each mapped to a PayTypes code, so alipay and alipaywap share one code. A valid request
 * records the success callback name and order details on the host before PayOnlineUtil.startPay
 * runs.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5支付
 * json: orderId 订单ID, type 支付方式
 *
 */
public class HandlerPayPlugin implements H5Handler {
	private final static String TAG = "HandlerPayPlugin";
	
	@Override
	public void handle(Activity activity, WebView view, String json,
			String success, String error) {
		
		LogUtil.info(TAG, "H5-json:" + json);
	
		try {
			JSONObject jo = null;
			if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
				if (json.startsWith("[")) {
					jo = new JSONArray(json).optJSONObject(0);
				} else {
					jo = new JSONObject(json);
				}
			}
			
			// Empty, literal undefined or empty-array payloads end here without starting a payment
			// or calling back.
			if (jo == null) {
				return;
			}
			String orderId = jo.optString("orderId");
			String type = jo.optString("type");
			PayType payType = null;
			if(type.equalsIgnoreCase("alipay")){//支付宝支付
				payType = PayTypes.getPayType("2");
			}else if(type.equalsIgnoreCase("alipaywap")){//支付宝wap支付
				payType = PayTypes.getPayType("2");
			}else if(type.equalsIgnoreCase("weixin")){//微信支付
				payType = PayTypes.getPayType("1");
			}else if(type.equalsIgnoreCase("uppay")){//银联支付
				payType = PayTypes.getPayType("4");
			}

			// An unknown type or an empty orderId starts nothing and calls no callback. Otherwise
			// the host must be EventsDetailsActivity, and it receives the result callback's name,
			// payType and orderId before startPay runs.
			if(!TextUtils.isEmpty(orderId) && payType != null){
				EventsDetailsActivity.payCallbackName = success;
				((EventsDetailsActivity)activity).payType = payType;
				((EventsDetailsActivity)activity).payOrderId = orderId;
				PayOnlineUtil.startPay(payType, activity, orderId);
			}
		}catch (JSONException e) {
			e.printStackTrace();
			// Only a parse failure reaches the error callback; JSONObject.quote makes the message
			// a valid script string, and a null message becomes the text null.
			if (isCallbackName(error)) {
				((EventsDetailsActivity)activity).loadUrl("javascript:"+error+"({error:"+JSONObject.quote(String.valueOf(e.getMessage()))+"})");
			}
		} 
	}

	/**
	 * Same dotted-identifier check as the cart count handler, guarding the error callback's name
	 * before it is spliced into the script.
	 */
	private static boolean isCallbackName(String name) {
		return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}
}

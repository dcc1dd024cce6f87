/*
 * Bridge handler that opens an address screen for the page. It reads isExist from the payload: a
 * value of "1" (in any case) opens the address list, and any other non-empty value opens the
 * new-address form. Both screens are started for a result from the hosting EventsDetailsActivity.
 * Before either screen starts, the success callback name is stored in that activity's
 * addressCallbackName field.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.AddOrEditAddressActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.OrderAddressActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceivingAddressHandler implements JsBridgeHandler{

	private static final String tag = "HandlerReceivingAddress";

	@Override
	public void handle(final Activity activity, WebView webView, String json, String successCall,
			String errorCall) {
		LogUtil.debug(tag, "H5-json:" + json );
		try {
			JSONObject jsonObject = null;
			// Accepts either an object or an array whose first element is the object; empty text
			// or the literal undefined leaves jsonObject null.
			if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
				if (json.startsWith("["))
					jsonObject = new JSONArray(json).optJSONObject(0);
				else
					jsonObject = new JSONObject(json);
			}
			// When isExist is missing or empty, nothing happens, and no callback is made either.
			if(jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("isExist"))){
			    ((EventsDetailsActivity)activity).addressCallbackName = successCall;
				if(jsonObject.optString("isExist").equalsIgnoreCase("1")){
					openOrderAddress(activity);
				}else{
					openAddAddress(activity);
				}
			}
			
		} catch (JSONException e) {
		    e.printStackTrace();
		    StringBuilder url = new StringBuilder();
		    url.append("javascript:");
		    url.append(errorCall);
		    // JSON errors call the error callback with an object whose error field holds the
		    // exception message, e.g. errorCall({"error":"..."}).
		    url.append("({\"error\":\"" + e.getMessage() + "\"})");
		    ((EventsDetailsActivity)activity).loadUrl(url.toString());
		}
	}
	
	/**
	 * 收货地址列表
	 */
	private void openOrderAddress(Context context) {
		// Started with request code 190001; the extra carries 190005 under the key
		// FromUserAccountProfileToTakeGoodsAddress.
		Intent i = new Intent(context, OrderAddressActivity.class);
		i.putExtra("FromUserAccountProfileToTakeGoodsAddress", 190005);
		((EventsDetailsActivity) context).startActivityForResult(i, 190001);
	}

	/**
	 * 新建地址页
	 */
	private void openAddAddress(Context context) {
		// Uses request code 190003, which differs from the list's 190001, so onActivityResult can
		// tell the two screens apart.
		Intent intent = new Intent(context, AddOrEditAddressActivity.class);
		((EventsDetailsActivity) context).startActivityForResult(intent, 190003);
	}
}

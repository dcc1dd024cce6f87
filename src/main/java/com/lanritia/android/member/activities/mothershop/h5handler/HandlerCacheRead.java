/*
 * Reads a value the page stored earlier and returns it through successCallback as an object with
 * key and content fields. Values live in the cache utility under the HTML5 group, the same group
 * HandlerCacheSave writes to, so the two handlers share one store. JSON errors go to failCallback
 * as an object with an error field.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import com.lanritia.android.member.activities.mothershop.handler.JsBridgeHandler;
import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>Desc:</b>
 * <p>
 * 读取H5缓存
 */
public class HandlerCacheRead implements H5Handler, JsBridgeHandler {
	
	private static final String TAG = "HandlerCacheRead";
	

	@Override
	public void handle(Activity hostActivity, WebView hostView, String json,
			String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		try {
			JSONObject jo  = null;

			if((!TextUtils.isEmpty(json)) && (!json.equals("undefined"))){
				if(json.startsWith("[")){
					JSONArray ja = new JSONArray(json);
					jo = ja.optJSONObject(0);
				}else{
					jo = new JSONObject(json);
				}
			}
			// An empty, undefined or keyless argument gives the key "" and skips the lookup, so
			// the page still gets success, with empty content.
			String key = jo == null ? "" : jo.optString("key");
			String value = "";
			if (!TextUtils.isEmpty(key)) {
				value = Mama100CacheUtil.getString(key, "HTML5");
			}
			// For key a holding x, the page runs successCallback({"key":"a","content":"x"});
			// toString escapes both values.
			JSONObject result = new JSONObject();
			result.put("key", key);
			result.put("content", value);
			((EventsDetailsActivity)hostActivity).loadUrl("javascript:"+successCallback+"("+result.toString()+")");
		} catch (JSONException e) {
			e.printStackTrace();
			((EventsDetailsActivity)hostActivity).loadUrl("javascript:"+failCallback+"({\"error\":"+JSONObject.quote(e.getMessage())+"})");
		}

	}

}

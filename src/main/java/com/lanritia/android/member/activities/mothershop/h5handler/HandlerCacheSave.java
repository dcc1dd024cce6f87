/*
 * Stores a string sent by the page in the cache utility under the HTML5 group, from which
 * HandlerCacheRead reads it back. The argument is an object, or an array led by one, with key and
 * content fields. Only JSON failures are reported back to the page.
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
 * 保存H5缓存
 */
public class HandlerCacheSave implements H5Handler, JsBridgeHandler {
	
	private static final String TAG = "HandlerCacheSave";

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
			// Nothing is stored or reported when no object could be read, for example for an empty
			// argument or an array whose first element is not an object.
			if (jo == null) {
				return;
			}
			String key = jo.optString("key");
			String value = jo.optString("content");
			// An empty key is skipped silently. A missing content field is stored as an empty
			// string, the optString default. The value comes before the key in the save call.
			if (!TextUtils.isEmpty(key)) {
				Mama100CacheUtil.saveString(value, key, "HTML5");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			((EventsDetailsActivity)hostActivity).loadUrl("javascript:"+failCallback+"({error:"+JSONObject.quote(e.getMessage())+"})");
		}

	}

}

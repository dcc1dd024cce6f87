/*
 * Configures the top bar of the host EventsDetailsActivity from a JSON array sent by the page.
 * Gson maps each array element onto a BrowserConfigBarItem. The resulting list goes to configTop,
 * and both callbacks are passed on with it.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import com.lanritia.android.member.activities.mothershop.handler.JsBridgeHandler;
import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.domain.BrowserConfigBarItem;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandlerBrowserConfig implements H5Handler, JsBridgeHandler {
	
	private static final String TAG = "HandlerBrowserConfig";
	
	@Override
	public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		List<BrowserConfigBarItem> barItems = new ArrayList<BrowserConfigBarItem>();
		try {
			// Only an array is accepted. An object, an empty argument or a null argument yields no
			// items, and configTop is not called.
			if ((!TextUtils.isEmpty(json)) && json.startsWith("[")) {
				JSONArray barArray = new JSONArray(json);
				for (int i = 0; i < barArray.length(); i++) {
					JSONObject subArray = barArray.getJSONObject(i);
					Gson gson = new Gson();
					BrowserConfigBarItem barItem = gson.fromJson(subArray
							.toString(), BrowserConfigBarItem.class);
					barItems.add(barItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if ((barItems!=null)&&(barItems.size()>0)){
			((EventsDetailsActivity)hostActivity).configTop(barItems, successCallback, failCallback);
		}
		
	}

}

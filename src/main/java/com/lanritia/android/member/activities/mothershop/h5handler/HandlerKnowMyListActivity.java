/*
 * Opens KnowMyListActivity for a given user. It passes type 2 plus the userId and username fields
 * of the page's object, or of the first element of an array.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.KnowMyListActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandlerKnowMyListActivity implements H5Handler{
	
	private static final String TAG = "HandlerKnowMyListActivity";
	

	@Override
	public void handle(final Activity hostActivity, WebView hostView,
			String json, String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
			try {
		JSONObject jo;
				
						// A null argument, or an array not led by an object, raises an exception
						// that is only printed, so nothing opens and no callback runs.
						if(json.startsWith("[")){
							JSONArray ja = new JSONArray(json);
							jo = ja.optJSONObject(0);
						}else{
							jo = new JSONObject(json);
						}
						Intent in = new Intent(hostActivity, KnowMyListActivity.class);
						in.putExtra("type", 2);
						in.putExtra("userId",jo.optString("userId"));
						// The source key is lowercase username while the extra is userName; for
						// example, {"userId":"7","username":"u1"} gives userId 7 and userName u1.
						in.putExtra("userName", jo.optString("username"));
						hostActivity.startActivity(in);

					} catch (Exception e) {
						e.printStackTrace();
					
				}
			}
		

}

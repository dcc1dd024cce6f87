/*
 * Starts the photo chooser for the page under the SELECT_PHOTO request code. It also records
 * successCallback in the host's pictureCallbackName field. The maximum number of photos comes from
 * the size field and is passed as LIST_CHOOSE_MAXSIZE.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandlerImageSelect implements H5Handler{
	private static final String TAG = "HandlerImageSelect";
	
	public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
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
			// Without an object, or without a numeric size, the limit is 0; for example {"size":3}
			// gives 3 and {} gives 0.
			int size = jo != null ? jo.optInt("size") : 0;
			Intent intent = new Intent(hostActivity, PhotoChooseActivity.class);
			intent.putExtra("LIST_CHOOSE_MAXSIZE", size);
			// startActivityForResult returns before the chooser finishes, so setting the callback
			// name right after it still happens before any result can arrive.
			hostActivity.startActivityForResult(intent, ((EventsDetailsActivity)hostActivity).SELECT_PHOTO);
			((EventsDetailsActivity)hostActivity).pictureCallbackName=successCallback;
		} catch (JSONException e) {
			e.printStackTrace();
			((EventsDetailsActivity)hostActivity).loadUrl("javascript:"+failCallback+"({\"error\":"+JSONObject.quote(e.getMessage())+"})");
		}
	}

}

/*
 * Opens FtfDetailActivity for the activity id sent by the page, passed as the ftfid string extra.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.activity.FtfDetailActivity;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5妈妈圈活动详情
 */
public class HandlerMamaCircleActivityDetail implements H5Handler {

	private final static String TAG = "HandlerMamaCircleActivityDetail";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);

		try {
			JSONObject jo = null;
			// A null payload returns before parsing, so nothing opens.
			if (json == null) {
				return;
			}
			if (json.startsWith("[")) {
				// getJSONObject throws JSONException on an empty array or a non-object first
				// element, which the catch below absorbs; an object without id sends an empty
				// ftfid.
				jo = new JSONArray(json).getJSONObject(0);
			} else {
				jo = new JSONObject(json);
			}

			Intent in = new Intent(activity, FtfDetailActivity.class);
			in.putExtra("ftfid", jo.optString("id"));
			activity.startActivity(in);

		} catch (JSONException e) {

			e.printStackTrace();
		}

	}
}

/*
 * Opens TopicDetailsActivity with a MaMa100DataBean that carries only the topic id taken from the
 * page's JSON object or from the first element of a JSON array.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.TopicDetailsActivity;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandlerMamaCircleTopicDetail implements H5Handler {

	/**
	 * The tag differs from the class name, so this handler's log lines appear under
	 * HandlerJumpToTopicDetail.
	 */
	private final static String TAG = "HandlerJumpToTopicDetail";

	@Override
	public void handle(Activity activity, WebView view, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);

		// Null input, an empty array or malformed JSON throws inside this block and is caught, so
		// no screen opens.
		try {
			JSONObject jo = null;
			if (json.startsWith("[")) {
				jo = new JSONArray(json).optJSONObject(0);
			} else {
				jo = new JSONObject(json);
			}
			Intent in = new Intent(activity, TopicDetailsActivity.class);
			MaMa100DataBean bean = new MaMa100DataBean();
			bean.setId(jo.optString("id"));
			in.putExtra("data", bean);
			activity.startActivity(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

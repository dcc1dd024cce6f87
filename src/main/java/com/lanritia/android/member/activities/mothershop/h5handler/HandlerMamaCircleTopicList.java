/*
 * Opens TopicListActivity, passing a MaMa100DataBean built from groupId and title in the page's
 * JSON when they can be read.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.TopicListActivity;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * h5话题列表
 */
public class HandlerMamaCircleTopicList implements H5Handler {

	private final static String TAG = "HandlerMamaCircleTopicList";

	@Override
	public void handle(Activity activity, WebView view, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);
		Intent intent = new Intent(activity, TopicListActivity.class);
		MaMa100DataBean bean = new MaMa100DataBean();
		try {
			JSONObject jo = null;
			// Empty or literal undefined payloads skip parsing and leave jo null, so the optString
			// call below throws.
			if (!TextUtils.isEmpty(json) && !json.equals("undefined")) {
				if (json.startsWith("[")) {
					jo = new JSONArray(json).optJSONObject(0);
				} else {
					jo = new JSONObject(json);
				}
			}
			bean.setId(jo.optString("groupId"));
			bean.setTitle(jo.optString("title"));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including that one, sends a null data extra instead of a half-filled
			// bean, and the list screen still opens.
			bean = null;
		}

		intent.putExtra("data", bean);
		activity.startActivity(intent);

	}

}

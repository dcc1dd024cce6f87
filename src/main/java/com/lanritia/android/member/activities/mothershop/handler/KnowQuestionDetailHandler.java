/*
 * Opens KnowQuestionDetailActivity for the question whose id arrives in the web payload, passing
 * it as the "questionId" extra.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.KnowQuestionDetailActivity;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * html => android 到知道问题详情页面
 * 
 * 
 */
public class KnowQuestionDetailHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerKnowQuestionDetail";

	@Override
	public void handle(final Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);

		try {
			JSONObject jsonObject = null;
			// A null payload throws here, and an array without a leading object fails at the id
			// lookup. Both are caught and nothing opens.
			if (json.startsWith("[")) {
				JSONArray jsonArray = new JSONArray(json);
				jsonObject = jsonArray.optJSONObject(0);
			} else {
				jsonObject = new JSONObject(json);
			}

			Intent intent = new Intent(activity,
					KnowQuestionDetailActivity.class);
			MaMa100DataBean mamaDateBean = new MaMa100DataBean();
			// A missing id becomes "" through optString and is still sent.
			mamaDateBean.setId(jsonObject.optString("id"));
			intent.putExtra("questionId", mamaDateBean.getId());
			activity.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Opens the topic list screen with a bean holding the group id and title sent by the page, as an
 * object or an array holding it first.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.TopicListActivity;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicListHandler implements JsBridgeHandler {

	private static final String handlerName = "HandlerMamaCircleTopicList";

	@Override
	public void handle(Activity activity, WebView webView, String data,
					   String successCallback, String errorCallback) {
		LogUtil.info(handlerName, "H5-json:" + data);
		Intent intent = new Intent(activity,TopicListActivity.class);
		JSONObject jsonobject = null;
		MaMa100DataBean bean = new MaMa100DataBean();
		try {
			// For an empty or "undefined" payload jsonobject stays null, so the optString call
			// below throws and the catch passes a null bean.
			if(TextUtils.isEmpty(data) || data.equals("undefined")){
				jsonobject = null;
			}else{
				if (data.startsWith("[")) {
					JSONArray jsonArray = new JSONArray(data);
					jsonobject = jsonArray.optJSONObject(0);
				} else {
					jsonobject = new JSONObject(data);
				}
			}
			// The page's groupId key is stored as the bean id.
			bean.setId(jsonobject.optString("groupId"));
			bean.setTitle(jsonobject.optString("title"));
		} catch (Exception e) {
			e.printStackTrace();
			// After any failure the screen still starts, with null as the data extra.
			bean= null;
		}
		intent.putExtra("data", bean);
		activity.startActivity(intent);
	}
}

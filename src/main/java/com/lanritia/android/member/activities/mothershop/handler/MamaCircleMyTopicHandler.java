/*
 * Opens PersonalTimeAxisActivity, passing the value from
 * UserInfo.getInstance(activity).getY_User() as the "Y_User" extra; the payload is only logged.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.PersonalTimeAxisActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.LogUtil;

/**
 * html => android 到妈妈圈我的话题
 * 
 * 
 */
public class MamaCircleMyTopicHandler implements JsBridgeHandler {

	private static final String TAG = "HandlerMamaCircleMyTopic";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String pictureCallbackName, String callbackName) {
		LogUtil.debug(TAG, "H5-json:" + json);
		activity.startActivity(new Intent(activity,
				PersonalTimeAxisActivity.class).putExtra("Y_User",
				UserInfo.getInstance(activity).getY_User()));

	}
}

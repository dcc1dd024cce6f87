/*
 * Opens PersonalTimeAxisActivity for the user held by UserInfo, ignoring the page payload.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.PersonalTimeAxisActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.LogUtil;

/**
 * h5我的话题（个人时间轴）
 */
public class HandlerMamaCircleMyTopic implements H5Handler {

	private final static String TAG = "HandlerMamaCircleMyTopic";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {

		LogUtil.info(TAG, "H5-json:" + json);

		// The Y_User extra is read from the UserInfo instance at call time, so the timeline
		// follows whoever is stored there when the page calls, not any id from the JSON.
		Intent intent = new Intent(activity, PersonalTimeAxisActivity.class)
				.putExtra("Y_User", UserInfo.getInstance(activity).getY_User());
		activity.startActivity(intent);
	}
}

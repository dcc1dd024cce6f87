/*
 * Tells the page whether the user is associated, using UserInfo.isAsso. Both outcomes go through
 * the success callback, and the failure callback is never used.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

/**
 * app登录信息
 */
public class HandlerAppLogon implements H5Handler {
	private static final String TAG = "HandlerAppLogon";
	public void handle(Activity hostActivity, WebView hostView, String json, final String succCallback, final String failCallback) {
		LogUtil.info(TAG, "H5-json:" + json);
		BasicApplication application = BasicApplication.getInstance();
		boolean asso = UserInfo.getInstance(application).isAsso();
		// For example, when isAsso is true this yields javascript:cb("OK"), and otherwise
		// javascript:cb("Error").
		String res = asso == true ? "OK" : "Error";
		res = "javascript:" + succCallback + "(\"" + res + "\")";
		((EventsDetailsActivity) hostActivity).loadUrl(res);
	}
}

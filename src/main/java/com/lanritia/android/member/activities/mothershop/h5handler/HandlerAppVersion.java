/*
 * Answers the page's request for the app version by running successCallback in the page with the
 * host's version name as a quoted string. For example, callback onVer and version 1.2 give
 * javascript:onVer("1.2"). The host must be an EventsDetailsActivity that is also a BaseActivity.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * 
 *Desc:  H5获取本APP客户端版本号
 *
 */
public class HandlerAppVersion implements H5Handler{
	private static final String TAG = "HandlerAppVersion";
	public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
		LogUtil.info(TAG, "H5-json:"+json);
		((EventsDetailsActivity)hostActivity).loadUrl("javascript:"+successCallback+"(\""+((BaseActivity)hostActivity).getVersionName()+"\")");
	}

}

package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.webkit.WebView;

import com.lanritia.android.member.util.LogUtils;

/**
 * <b>Desc:</b>
 * <p>
 * 当前页面弹出
 */
public class HandlerBrowserPop implements H5Handler{
	
	private static final String TAG = "HandlerBrowserPop";

	@Override
	public void handle(Activity hostActivity, WebView hostView, String json,
			String successCallback, String failCallback) {
		LogUtils.logi(TAG, "H5-json:"+json);
		hostActivity.finish();

	}

}

package com.lanritia.android.member.activities.mothershop.handler;

import com.lanritia.android.member.activities.NavigatorHomeActivity;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.global.BasicApplication;

/**
 * html => android 到母婴商城首页
 * 
 *
 */
public class BackHomeHandler implements JsBridgeHandler {

	/**
	 * Returns to the app home, whose first tab is the mother shop home.
	 */
	@Override
	public void handle(Activity mActivity, WebView mWebView, String json,
			String pictureCallbackName, String callbackName) {
		Intent home = new Intent(mActivity, NavigatorHomeActivity.class);
		home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 母婴商城首页就是主页的第一个标签，两种情况都回到主页
		mActivity.startActivity(home);
	
	}
}

package com.lanritia.android.member.activities.mothershop.handler;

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
	 * Returns to the mother shop home whenever the launching intent has any backClass extra.
	 * Otherwise it returns to the app home.
	 */
	@Override
	public void handle(Activity mActivity, WebView mWebView, String json,
			String pictureCallbackName, String callbackName) {
		Intent intent=mActivity.getIntent();
		BasicApplication mApplication = BasicApplication.getInstance();
		if(intent!=null&&intent.getStringExtra("backClass")!=null){
			mApplication.backTo(mActivity, null, MotherShopHomeActivityNew.class, null);
		}else{
			mApplication.backToHome(mActivity, null);
		}
	
	}
}

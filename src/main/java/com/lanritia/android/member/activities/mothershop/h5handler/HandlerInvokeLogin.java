/*
 * Sends the user to login at the page's request. When the host was launched with a backClass
 * extra, MotherShopHomeActivityNew is also passed to goToLogin; otherwise the shorter overload is
 * used. The argument and callbacks are ignored.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.global.BasicApplication;

public class HandlerInvokeLogin implements H5Handler{

	@Override
	public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
		Intent in = hostActivity.getIntent();
		BasicApplication app = BasicApplication.getInstance();
		if(in!=null&&in.getStringExtra("backClass")!=null){
			app.goToLogin(hostActivity, null, MotherShopHomeActivityNew.class, null);			
		}else{
			app.goToLogin(hostActivity, null);			
		}
	}

}

/*
 * Opens LoginByMobileActivity without logging or reading the payload.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.user.LoginByMobileActivity;

/**
 * 登陆页
 */
public class HandlerLoginByMobileActivity implements H5Handler {

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {
		// The application context only names the target component; starting from the activity
		// itself means no new-task flag is needed.
		activity.startActivity(new Intent(activity.getApplicationContext(), LoginByMobileActivity.class));
	}

}

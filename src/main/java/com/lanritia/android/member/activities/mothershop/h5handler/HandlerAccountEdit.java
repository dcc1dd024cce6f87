/*
 * Opens the profile editing screen, passing the current Y_User from UserInfo under the extra key
 * Y_User. The page's JSON is ignored, and neither callback is ever called.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.user.EditProfileActivity;
import com.lanritia.android.member.bean.info.UserInfo;

/** 编辑用户信息
 */
public class HandlerAccountEdit implements H5Handler {

	public void handle(Activity hostActivity, WebView hostView, String json, final String succCallback, final String failCallback) {
		hostActivity.startActivity(new Intent(hostActivity,EditProfileActivity.class).putExtra("Y_User", UserInfo.getInstance(hostActivity).getY_User()));
	}
}

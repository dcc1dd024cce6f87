/*
 * Opens EditProfileActivity in one of two modes, chosen by whether the current user has a
 * non-empty avatar. With an avatar, the stored Y_User is passed under "Y_User"; with no user or no
 * avatar, "is_new_third_uid" is set to true instead. Nothing is sent back to the page.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanritia.android.member.activities.user.EditProfileActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.LogUtil;

public class AppRegInfoHandler implements JsBridgeHandler{
	private static final String TAG = "HandlerAppRegInfo";

	@Override
	public void handle(Activity activity, WebView wb, String data, String hanlderName,
			String callback) {
		String file = "H5-json:" + data;
		LogUtil.debug(TAG, file);
		//avatar是用来判断是否完善了资料
		if (UserInfo.getInstance(activity).getUser() != null
				&& !TextUtils.isEmpty(UserInfo.getInstance(activity).getUser().getAvatar()))
		{
			activity.startActivity(new Intent(activity, EditProfileActivity.class)
			.putExtra("Y_User", UserInfo.getInstance(activity)
					.getY_User()));
		}else {
			activity.startActivity(new Intent(activity, EditProfileActivity.class).putExtra("is_new_third_uid", true));
		}
	}

}

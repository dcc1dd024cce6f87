/*
 * Starts the personal time-axis screen for one user, passing a Y_User that carries only the user
 * id under extra "Y_User" and the caller's tag under "from".
 */
package com.lanritia.android.member.util;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.PersonalTimeAxisActivity;
import com.lanritia.android.member.types.share.Y_User;

/**
 * 打开页面的Intent
 */
public class IntentFactory {

	/**
	 * 打开会员的个人空间(时间轴)
	 * @param from 从哪里打开，放在extra "from" 中
	 * @param newTask 从非Activity的context打开时为true
	 */
	public static void startPersonalActivity(Context context, String userId, String from, boolean newTask) {
		Y_User user = new Y_User();
		user.setUserId(userId);
		Intent intent = new Intent(context, PersonalTimeAxisActivity.class).putExtra("Y_User", user).putExtra("from", from);
		if (newTask) {
			// Needed because Android throws when an activity is started from a non-Activity
			// context without NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}

package com.lanritia.android.member.activities.user;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanritia.android.member.R;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * Refreshes the profile on the account-refresh broadcast while the activity is alive.
 */
public class UserAccountProfileActivity$UserAccoutnProfileRefreshReceiver extends BroadcastReceiver {

	final UserAccountProfileActivity activity;

	public UserAccountProfileActivity$UserAccoutnProfileRefreshReceiver(
			UserAccountProfileActivity activity) {
		this.activity = activity;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onReceive(Context context, Intent intent) {
		// Ignores broadcasts once the activity is finishing, and any other action.
		if (!activity.isFinishing()
				&& intent.getAction().equals(
						"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_USER_ACCOUNT_PROFILE_REFRESH")) {
			if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
				// The throttle entry is cleared before the task runs, so the broadcast forces a
				// real profile request.
				UserAccountProfileActivity.refreshUserInfo(true);
				activity.taskPool.execute(activity.profileTask);
			} else {
				ToastUtil.showShortToast(activity.getResources().getString(
								R.string.check_network), activity.getApplicationContext());
			}
		}
	}
}

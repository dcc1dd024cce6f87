/*
 * Refreshes the personal time axis header when the signed-in user's profile changes. On an
 * update_user_info broadcast, it reads the current user from UserInfo. If that user is the one the
 * loader shows, it pushes the user into the header.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.widget.PersonalTimeAxisHeadView;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.share.Y_User;

	public class PersonalTimeAxisUpdateMYInfoReceiver extends
			BroadcastReceiver {

		final PersonalTimeAxisActivity activity;

		public PersonalTimeAxisUpdateMYInfoReceiver(
				PersonalTimeAxisActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (activity.isFinishing())
				return;
			// Acts only when the axis shown belongs to the current user, and only when a header
			// exists.
			if (intent.getAction().equals("BroadcastType.update_user_info")) {
				// The user comes from the local UserInfo store, not from the intent; the broadcast
				// only signals that it changed.
				Y_User user = UserInfo.getInstance(
						activity.getApplicationContext()).getY_User();
				// 判断是自己的时光轴，所以接收myInfoupdate
				if (activity.timeAxisLoader != null && Y_User.isTheSameUser(
						user, activity.timeAxisLoader.getUser())) {
					if (activity.getHeadView() != null)
						((PersonalTimeAxisHeadView) activity.getHeadView())
								.updateUserInfo(user);
				}

			}
		}
	}

/*
 * Listens for the user-info broadcast and pushes the cached current user into each subject list
 * adapter the activity has at that moment, redrawing every adapter it updates.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.adapter.SubjectListAdapter;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.types.share.Y_User;

/**
 * 自己信息（头像、昵称）更新广播接受者
 */
public class MamaCircleHomeUpdateMYInfoReceiver extends
		BroadcastReceiver {
    final MamaCircleHomeActivity activity;

    public MamaCircleHomeUpdateMYInfoReceiver(MamaCircleHomeActivity activity) {
        this.activity = activity;
    }

	/**
	 * The user comes from the UserInfo cache, not the intent. Both sections are updated, because
	 * the user's own subjects can be in either.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive while the activity is finishing are dropped.
		if (activity.isFinishing()) {
			return;
		}
		// Other actions are ignored. getAction must not be null here, because equals is called on
		// it.
		if (intent.getAction().equals("BroadcastType.update_user_info")) {
			Y_User user = UserInfo.getInstance(activity.getApplicationContext())
					.getY_User();

			SubjectListAdapter adapter = activity.getTopicAdapter();
			// Each adapter may be null and is checked on its own, so a missing normal section does
			// not stop the second section from being updated.
			if (adapter != null) {
				adapter.updateUserInfo(user);
				adapter.notifyDataSetChanged();
			}

			adapter = activity.getSecondTopicAdapter();
			if (adapter != null) {
				adapter.updateUserInfo(user);
				adapter.notifyDataSetChanged();
			}
		}
	}
}

/*
 * Turns taps on the personal time axis header into screen launches. A user tap opens profile
 * editing and a long tap opens UserRelevantFtfActvity; both pass the user under the "Y_User"
 * extra. Retry and load-more call back into, or start screens from, the owning
 * PersonalTimeAxisActivity, and each intent is built from its application context.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Intent;

import com.lanritia.android.member.activities.mamacircle.activity.FtfCreateOrEditActivity;
import com.lanritia.android.member.activities.mamacircle.widget.UserActionListener;
import com.lanritia.android.member.activities.user.EditProfileActivity;
import com.lanritia.android.member.activities.user.UserRelevantFtfActvity;
import com.lanritia.android.member.types.share.Y_User;

class PersonalTimeAxisHeadViewListener implements UserActionListener {

	final PersonalTimeAxisActivity activity;

	PersonalTimeAxisHeadViewListener(PersonalTimeAxisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserClick(Y_User user) {
		// A null user starts nothing, so no screen gets an empty "Y_User" extra.
		if (user != null) {
			activity.startActivity(new Intent(activity
					.getApplicationContext(), EditProfileActivity.class).putExtra(
					"Y_User", user));
		}
	}

	/**
	 * Opens the cover photo picker; it needs an SD card.
	 */
	@Override
	public void onRetry() {
		activity.showCoverPhotoDialog();
	}

	/**
	 * Uses the same null rule and "Y_User" extra as onUserClick; only the target screen differs.
	 */
	@Override
	public void onUserLongClick(Y_User user) {
		if (user != null) {
			activity.startActivity(new Intent(activity
					.getApplicationContext(), UserRelevantFtfActvity.class).putExtra(
					"Y_User", user));
		}

	}

	/**
	 * Opens FtfCreateOrEditActivity; it does not load list data.
	 */
	@Override
	public void onLoadMore() {
		activity.startActivity(new Intent(activity
				.getApplicationContext(), FtfCreateOrEditActivity.class));

	}
}

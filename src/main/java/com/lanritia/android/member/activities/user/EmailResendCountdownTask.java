/*
 * Timer job that posts an empty message (what 0) to the email-login code activity's
 * countdownHandler on each tick. This moves the countdown work onto that handler's thread.
 */
package com.lanritia.android.member.activities.user;

import java.util.TimerTask;

class EmailResendCountdownTask extends TimerTask {
	/**
	 * the activity
	 */
	final InputAuthenticateCodeForEmailLoginActivity activity;

	EmailResendCountdownTask(InputAuthenticateCodeForEmailLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownHandler.sendEmptyMessage(0);
	}

}

/*
 * Timer job for the third-party code screen that posts an empty message (what 0) to
 * countdownHandler on each tick. The tick is skipped while that handler is null.
 */
package com.lanritia.android.member.activities.user;

import java.util.TimerTask;

class ResendCountdownTask extends TimerTask {
	/**
	 * the activity
	 */
	final InputAuthenticateCodeFor3rdPartyLoginActivity activity;

	ResendCountdownTask(InputAuthenticateCodeFor3rdPartyLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.countdownHandler != null) {
			activity.countdownHandler.sendEmptyMessage(0);
		}
	}

}

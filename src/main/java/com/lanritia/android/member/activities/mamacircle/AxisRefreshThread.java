/*
 * When started, runs the activity's simulateSwipe on its own thread.
 */
package com.lanritia.android.member.activities.mamacircle;

public class AxisRefreshThread extends Thread {

	final PersonalTimeAxisActivity activity;

	public AxisRefreshThread(final PersonalTimeAxisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.simulateSwipe();
	}

}

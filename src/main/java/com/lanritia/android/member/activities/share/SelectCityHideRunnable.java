/*
 * Hides SelectCityActivity's overlay view by setting it GONE; as a Runnable it can be posted to
 * run later.
 */
package com.lanritia.android.member.activities.share;

import android.view.View;

class SelectCityHideRunnable implements Runnable {
	final SelectCityActivity activity;

	SelectCityHideRunnable(SelectCityActivity selectCityActivity) {
		activity = selectCityActivity;
	}

	@Override
	public void run() {
		activity.overlayView.setVisibility(View.GONE);
	}

}

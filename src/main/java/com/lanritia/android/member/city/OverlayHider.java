/*
 * Runnable that CityListView.showOverlay posts after a delay to hide the letter overlay again.
 */
package com.lanritia.android.member.city;

import android.view.View;

class OverlayHider implements Runnable {
	final CityListView activity;

	OverlayHider(final CityListView activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.overlayView.setVisibility(View.GONE);
	}
}

/*
 * Hides the share card; hideShareCard posts it through runOnUiThread so the view change happens on
 * the UI thread.
 */
package com.lanritia.android.member.activities.share;

import android.view.View;

class ShareCardHideRunnable implements Runnable {
	final ShareChangeCardCallback owner;

	ShareCardHideRunnable(ShareChangeCardCallback shareChangeCardCallback) {
		owner = shareChangeCardCallback;
	}

	@Override
	public void run() {
		owner.activity.setShareCardVisibility(View.GONE);
	}

}

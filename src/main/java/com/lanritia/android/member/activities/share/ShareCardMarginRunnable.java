/*
 * Shows the share card, sets backEnabled to true, moves the web view down and then renders the
 * given HTML; showShareHtml runs it on the UI thread.
 */
package com.lanritia.android.member.activities.share;

import android.view.View;
import android.widget.RelativeLayout;

import com.lanritia.android.member.R;

class ShareCardMarginRunnable implements Runnable {
	final ShareChangeCardCallback owner;
	final String text;

	ShareCardMarginRunnable(ShareChangeCardCallback shareChangeCardCallback,
			String html) {
		owner = shareChangeCardCallback;
		text = html;
	}

	@Override
	public void run() {
		owner.activity.setShareCardVisibility(View.VISIBLE);
		owner.activity.backEnabled = true;
		// The web view's layout params must be RelativeLayout params for this cast; its top margin
		// becomes R.dimen.ddiy50 in pixels, the other margins 0, and setLayoutParams applies the
		// change.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.activity.webView
				.getLayoutParams();
		layoutParams.setMargins(
				0,
				owner.activity.getResources().getDimensionPixelSize(
						R.dimen.ddiy50), 0, 0);
		owner.activity.webView.setLayoutParams(layoutParams);
		owner.activity.showHtml(text);
	}

}

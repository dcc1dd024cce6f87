/*
 * Renders the given HTML through showHtml without touching the share card's visibility or the web
 * view margin; posted on the UI thread by showShareHtmlIfNotEmpty.
 */
package com.lanritia.android.member.activities.share;

class ShareCardTextRunnable implements Runnable {
	final ShareChangeCardCallback owner;
	final String text;

	ShareCardTextRunnable(ShareChangeCardCallback shareChangeCardCallback,
			String html) {
		owner = shareChangeCardCallback;
		text = html;
	}

	@Override
	public void run() {
		owner.activity.showHtml(text);
	}
}

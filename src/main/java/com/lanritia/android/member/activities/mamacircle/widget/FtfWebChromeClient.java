/*
 * Chrome client set on FtfDetailHeadView's WebView; it stores its owner and keeps every default
 * callback.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.webkit.WebChromeClient;

class FtfWebChromeClient extends WebChromeClient {
	final FtfDetailHeadView	owner;

	/**
	 * @param owner
	 *            the FtfDetailHeadView
	 */
	FtfWebChromeClient(FtfDetailHeadView owner) {
		this.owner = owner;
	}
}

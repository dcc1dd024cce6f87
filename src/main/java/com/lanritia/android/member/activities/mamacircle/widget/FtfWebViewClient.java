/*
 * Client set on FtfDetailHeadView's WebView; because a WebViewClient is installed, links load
 * inside that WebView, and onPageFinished only runs the base behaviour.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FtfWebViewClient extends WebViewClient {
	final FtfDetailHeadView	owner;

	/**
	 * @param owner
	 *            the FtfDetailHeadView
	 */
	FtfWebViewClient(FtfDetailHeadView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}

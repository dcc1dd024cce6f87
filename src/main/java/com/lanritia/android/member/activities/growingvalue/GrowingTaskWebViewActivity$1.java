package com.lanritia.android.member.activities.growingvalue;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GrowingTaskWebViewActivity$1 extends WebViewClient {

	final GrowingTaskWebViewActivity activity;

	GrowingTaskWebViewActivity$1(GrowingTaskWebViewActivity growingTaskWebViewActivity) {
		activity = growingTaskWebViewActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The link loads in the same view, and returning true stops the system from handing it to
		// another app.
		view.loadUrl(url);
		return true;
	}
	
}

/*
 * Displays a growth-task page in a WebView, loading the address passed in the launching intent's
 * "url" extra. Any link tapped in the page opens in the same WebView. The title bar's back button
 * closes the screen.
 */
package com.lanritia.android.member.activities.growingvalue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;

/**
 * 成长任务web activity
 * 
 */
public class GrowingTaskWebViewActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growingtask_webview_activity);
		initWebView();
	}

	private void initWebView() {
		super.setLeftButtonVisibility(View.VISIBLE);
		super.setTitleBarVisibility(View.VISIBLE);
		super.setTitleText("成长任务内容");
		webView = (WebView) findViewById(R.id.growing_task_webView);
		webView.setWebViewClient(new InPlaceWebViewClient(this));
		Intent intent = getIntent();
		// Nothing is loaded when there is no intent, or when the "url" extra is missing or empty,
		// so the page stays blank.
		if (intent != null) {
			if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
				webView.loadUrl(intent.getStringExtra("url"));
			}
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	static class InPlaceWebViewClient extends WebViewClient {

		final GrowingTaskWebViewActivity activity;

		InPlaceWebViewClient(GrowingTaskWebViewActivity growingTaskWebViewActivity) {
			activity = growingTaskWebViewActivity;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads the link into this same view and returns true, so the system does not hand the
			// link to another handler.
			view.loadUrl(url);
			return true;
		}

	}

}

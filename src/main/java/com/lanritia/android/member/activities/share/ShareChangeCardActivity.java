package com.lanritia.android.member.activities.share;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.global.UrlParser;

/**
 * The share card exchange page (UrlParser opens it for links of group 1021, extra "url"). The page
 * talks to the app through ShareChangeCardCallback under the name "exchangesharecarad": it shows or
 * hides the card bar on top (the title bar, whose text is the html the page gives), reports a swap,
 * or closes the screen.
 */
public class ShareChangeCardActivity extends BaseActivity {

	static final String JS_NAME = "exchangesharecarad";

	WebView webView;
	ProgressBar progressBar;
	/** Set by the page through onShareSwapSuccess: share id, html text and result code of the swap. */
	String cardType;
	String resultMessage;
	String orderNumber;
	/** True once the card bar is shown: back then steps back in the page before it closes the screen. */
	boolean backEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mamacircle_share_change_card);
		webView = (WebView) findViewById(R.id.webView_html_bookmarks);
		progressBar = (ProgressBar) findViewById(R.id.html_bookmarks_bar);
		String title = getIntent().getStringExtra(UrlParser.TITLE_KEY);
		setTitleText(TextUtils.isEmpty(title) ? getString(R.string.mamacircle_share_card_title) : title);
		// The page shows the card bar itself when it wants it.
		setShareCardVisibility(View.GONE);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new ShareChangeCardCallback(this), JS_NAME);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress >= 60 && progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
			}
		});
		String url = getIntent().getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}

	/** Shows (View.VISIBLE) or hides (View.GONE) the card bar above the page. */
	void setShareCardVisibility(int visibility) {
		setTitleBarVisibility(visibility);
	}

	/** Writes the card text the page sends (html) into the card bar. */
	void showHtml(String html) {
		setTitleText(html == null ? "" : Html.fromHtml(html).toString());
	}

	@Override
	public void onLeftButtonClick() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		if (backEnabled && webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}

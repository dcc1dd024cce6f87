/*
 * Displays the growth-value rules page in a WebView, taking the address from the intent extra
 * keyed by EXTRA_URL. Any link tapped in the page opens in the same WebView. The title bar's back
 * button closes the screen.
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
 * 成长值规则web activity
 *
 */
public class GrowingValueWebViewActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the page address. Its text serves only as a key
     * and is never shown.
     */
    public static final String EXTRA_URL = "from_EquityGridViewAdapter_item_click";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.growingvalue_webview_layout);
        initWebView();
    }

    private void initWebView() {
        super.setLeftButtonVisibility(View.VISIBLE);
        super.setTitleBarVisibility(View.VISIBLE);
        super.setTitleRes(R.string.growing_task);
        webView = (WebView) findViewById(R.id.growing_webView);
        webView.setWebViewClient(new InPlaceWebViewClient(this));
        Intent intent = getIntent();
        if (intent != null ) {
            // A missing or empty extra leaves the WebView blank.
            if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_URL))) {
                webView.loadUrl(intent.getStringExtra(EXTRA_URL));
            }
        }
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        finish();
    }

    static class InPlaceWebViewClient extends WebViewClient {

        final GrowingValueWebViewActivity activity;

        InPlaceWebViewClient(GrowingValueWebViewActivity growingValueWebViewActivity) {
            activity = growingValueWebViewActivity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading into the same view keeps navigation in this screen
            // instead of letting the system pick a handler for the link.
            view.loadUrl(url);
            return true;
        }

    }

}

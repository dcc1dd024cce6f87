/*
 * Shows one points record. The "html" extra is rendered in a WebView with the app's HTTP URL as
 * its base, so relative links and images resolve against that address. The shared layout's loading
 * bar is hidden because nothing is fetched, and the left title button closes the screen.
 */
package com.lanritia.android.member.activities.regpoint;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 积分明细：显示积分记录详情接口返回的 html（extra "html"）
 */
public class RegDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.html_bookmarks);
        setTitleText("积分详情");
        findViewById(R.id.html_bookmarks_bar).setVisibility(View.GONE);
        WebView webView = (WebView) findViewById(R.id.webView_html_bookmarks);
        webView.loadDataWithBaseURL(BasicApplication.getInstance().getHttpUrl(),
                getIntent().getStringExtra("html"), "text/html", "UTF-8", "");
    }

    @Override
    public void onLeftButtonClick() {
        finish();
    }
}

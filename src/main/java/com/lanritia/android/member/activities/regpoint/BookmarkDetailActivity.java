/*
 * Shows a share-card detail page in a WebView; the address arrives in the url extra, which
 * HtmlBookMarksActivity.showBookmarkDetail sets. onCreate configures the WebView, shows the
 * progress bar and leaves loading to BookmarkDetailLoadTask. No JavaScript bridge or URL handling
 * is installed, and back keeps its default behavior.
 */
package com.lanritia.android.member.activities.regpoint;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;

public class BookmarkDetailActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.html_bookmarks);
        setTitleText("分享卡详情");
        url = getIntent().getStringExtra("url");

        bindViews();
        initWebView();
        progressBar.setVisibility(View.VISIBLE);

        // Runs with this activity and one empty string; the progress bar stays until
        // onProgressChanged sees 60 percent.
        new BookmarkDetailLoadTask(BookmarkDetailActivity.this).execute(new String[] { "" });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.webView_html_bookmarks);
        progressBar = (ProgressBar) findViewById(R.id.html_bookmarks_bar);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setBackgroundColor(0x00000000);
        webView.setVerticalScrollBarEnabled(false);
        webView.setEnabled(false);
        // Clears memory and disk cache, so the detail is fetched fresh on every open.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // 对于javascript输入提示
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing())
                    return;
                // Hides the bar at 60 percent, not at 100, and skips the work once the activity is
                // finishing.
                if (newProgress >= 60) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    /**
     * The title bar's left button behaves exactly like the system back key.
     */
    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}

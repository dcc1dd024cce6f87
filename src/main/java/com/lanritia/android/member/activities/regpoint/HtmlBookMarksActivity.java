/*
 * Renders an HTML fragment passed in the content extra and routes buttons in that fragment to
 * native screens through a JavaScript bridge named bookmark. The getPoint extra decides how
 * leaving works: with the value 1 a confirmation dialog warns that the chance to answer questions
 * for points will be lost; otherwise back simply finishes. Each bridge method either opens a
 * screen on top of this one or replaces it, depending on whether the user should come back here.
 */
package com.lanritia.android.member.activities.regpoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.lanritia.android.member.zbar.CaptureActivity;

import java.net.URI;
import java.net.URISyntaxException;

public class HtmlBookMarksActivity extends BaseActivity {

    private WebView webView;
    ProgressBar progressBar;
    /**
     * Raw HTML markup, not an address; it is rendered with loadDataWithBaseURL.
     */
    private String content;
    /**
     * Compared with "1" in onBackPressed to choose between the exit dialog and a plain finish.
     */
    private String pointFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.html_bookmarks);
        setTitleText("领取成功");
        content = getIntent().getStringExtra("content");
        pointFlag = getIntent().getStringExtra("getPoint");
        LogUtil.debug("devlog", "HtmlBookMarksActivity onCreat getPoint == " + pointFlag);
        bindViews();
        initWebView();
        // The base URL under the server's HTTP address lets relative links and resources in the
        // markup resolve against the server.
        if (this.webView != null)
            this.webView.loadDataWithBaseURL(BasicApplication.getInstance().getHttpUrl() + "/auth/bookmark/ ", content, "text/html", "UTF-8", "");
    }

    private void bindViews() {
        this.webView = (WebView) findViewById(R.id.webView_html_bookmarks);
        progressBar = (ProgressBar) findViewById(R.id.html_bookmarks_bar);
    }

    @SuppressWarnings("deprecation")
    private void initWebView() {
        String putUrl = getBaseUrl() + "/auth/point/pointObtainV2P2.action";
        try {
            URI uri = new URI(putUrl);
            String domain = uri.getHost();
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(0x00000000);
        webView.setEnabled(false);
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts call CommonTouchJs under the global name bookmark.
        webView.addJavascriptInterface(new CommonTouchJs(this),
                "bookmark");
        // 对于javascript输入提示
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing())
                    return;
                // Same 60 percent threshold as the other pages: the bar disappears before loading
                // fully completes.
                if (newProgress >= 60) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    /**
     * Joins the plain http scheme with the configured server host; initWebView builds the points
     * endpoint address from it.
     */
    protected String getBaseUrl() {
        return "http://" + BasicApplication.getInstance().getServerHost();
    }

    public class CommonTouchJs {
        final HtmlBookMarksActivity activity;

        public CommonTouchJs(HtmlBookMarksActivity activity) {
            this.activity = activity;
        }

        /**
         * Finishes after launching the scanner with scan type 5, so the scanner replaces this
         * screen in the back stack.
         */
        @JavascriptInterface
        public void getMoreBookmark() {
            LogUtil.debug("devlog", "getMoreBookmark");
            Intent scanIntent = new Intent(getApplicationContext(),
                    CaptureActivity.class);
            scanIntent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 5);
            activity.startActivity(scanIntent);
            activity.finish();

        }

        /**
         * Opens the detail page on top of this activity, which stays open, so back returns here.
         */
        @JavascriptInterface
        public void showBookmarkDetail(String url) {
            LogUtil.debug("devlog", "showBookmarkDetail == " + url);
            Intent intent = new Intent(getApplicationContext(),
                    BookmarkDetailActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);

        }

        /**
         * Hands the card address to ShareBookmarkActivity; this screen stays underneath.
         */
        @JavascriptInterface
        public void shareBookmark(String url) {
            LogUtil.debug("devlog", "shareBookmark == " + url);
            Intent intent = new Intent(getApplicationContext(),
                    ShareBookmarkActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);

        }
        
        /**
         * Finishes after starting the question page, so back from there never lands here and that
         * page's own back handling applies.
         */
        @JavascriptInterface
        public void answerQToGetPoint(String url) {
            LogUtil.debug("devlog", "answerQToGetPoint == " + url);
            Intent intent = new Intent(getApplicationContext(),
                    AnswerQToGetPointActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    CommonDialog dialog = null;

    @Override
    public void onLeftButtonClick() {
        onBackPressed();
    }

    /**
     * Only the exact string 1 brings up the dialog; any other value closes the screen directly.
     */
    @Override
    public void onBackPressed() {
            if (pointFlag.equals("1")) {
                showExitDialog();
            } else {
                finish();
            }
    }

    /**
     * 放弃答题赢积分确认对话框
     */
    @JavascriptInterface
    public void showExitDialog() {
        // Built once and reused; button 0 finishes this activity and button 1 only dismisses the
        // dialog.
        if (dialog == null) {
            dialog = new CommonDialog(this, new String[] { "确定",
                    "取消" });
            dialog.setMessagePadding(12, 12, 12, 12);
            dialog.setMessage("你确定要放弃本次答题赢积分的机会吗？");
            dialog.setOnButtonClickListener(new ViewIndexListener() {
                @Override
                public void onViewIndexChanged(View v, int index) {
                    if (index == 0) {
                        finish();
                    } else if (index == 1) {
                        dialog.dismiss();
                    }
                }
            });

        }
        // Never shown twice, and never shown on a finishing activity.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

}

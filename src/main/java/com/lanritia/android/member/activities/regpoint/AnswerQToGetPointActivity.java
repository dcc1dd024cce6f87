/*
 * Hosts the answer-questions-for-points web page in a WebView and lets the page drive the native
 * flow through a JavaScript bridge. onCreate reads the page address, configures the WebView and
 * hands loading to AnswerQLoadTask. Links on the page's own host stay in the WebView and others go
 * to external apps. Once the page calls commitOver, back returns straight to the home screen;
 * before that, back asks for confirmation with a give-up dialog.
 */
package com.lanritia.android.member.activities.regpoint;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.lanritia.android.member.zbar.CaptureActivity;

/**
 * 答题赚积分 activity
 */

public class AnswerQToGetPointActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    String url;
    /**
     * Set from the page through commitOver and read by onBackPressed; it stays false until the
     * page reports a submission, so until then back shows the give-up dialog.
     */
    boolean committed;
    /**
     * Created on first use in showGiveUpDialog and reused afterwards, so repeated back presses
     * show the same dialog instance.
     */
    CommonDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.html_bookmarks);
        // Shared static flag: cleared on entry and set to true only on the paths below that jump
        // to NavigatorHomeActivity.
        ShareBookmarkActivity.returnToHome = false;
        setTitleText("答题获积分");
        // Reference address for isQuestionHost; if the extra is absent it stays null and every
        // link is sent to an external app.
        url = getIntent().getStringExtra("url");

        bindViews();
        initWebView();
        progressBar.setVisibility(View.VISIBLE);

        // Loading is delegated to AnswerQLoadTask with this activity and a single empty string;
        // the progress bar made visible above is hidden later by onProgressChanged.
        new AnswerQLoadTask(AnswerQToGetPointActivity.this)
                .execute(new String[] { "" });
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.webView_html_bookmarks);
        progressBar = (ProgressBar) findViewById(R.id.html_bookmarks_bar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        // Fully transparent ARGB value, so the layout behind the page shows through.
        webView.setBackgroundColor(0x00000000);
        webView.setVerticalScrollBarEnabled(false);
        webView.setEnabled(false);
        // Passing true also drops cached files on disk, so each visit fetches the page again.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach CommonTouchJs under the global name answerQtogetpoint; the page must
        // call it by exactly this name.
        webView.addJavascriptInterface(new CommonTouchJs(this),
                "answerQtogetpoint");
        webView.setWebViewClient(new WebViewClient() {
            // Same-host links are loaded in place; anything else is offered to other apps via
            // ACTION_VIEW, and if none can handle it the link is only logged. Returning true in
            // both cases keeps the WebView from loading the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.debug("devlog", "shouldOverrideUrlLoading url == " + url);
                if (isQuestionHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        LogUtil.debug("devlog", "no activity for url == " + url);
                    }
                }
                return true;
            }
        });
        // 对于javascript输入提示
        webView.setWebChromeClient(new WebChromeClient() {
            // Alerts become a long toast instead of a dialog and are confirmed at once, so the
            // page script carries on.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                    final JsResult result) {
                LogUtil.debug("devlog", "message == " + message);
                Toast.makeText(getApplicationContext(), message,
                        Toast.LENGTH_LONG).show();
                result.confirm();
                return true;
            }

            // Confirm, prompt and before-unload requests are all confirmed immediately with no UI,
            // so the page never waits on the user and navigation away is never blocked.
            @Override
            public boolean onJsConfirm(WebView view, String url,
                    String message, JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                    String defaultValue, JsPromptResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url,
                    String message, JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing())
                    return;
                // The bar is hidden once loading reaches 60 percent rather than 100: progress 45
                // keeps it visible, 60 hides it. The isFinishing check above skips view work while
                // the activity is closing.
                if (newProgress >= 60) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    /**
     * Compares the host of link with the host of the starting url, ignoring case, so hosts that
     * differ only in capitalization still match. A null argument, or a url without a host, gives
     * false.
     */
    private boolean isQuestionHost(String link) {
        if (url == null || link == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(link).getHost());
    }

    /**
     * Bridge object exposed to the page; its annotated methods are invoked on a WebView background
     * thread, not on the main thread.
     */
    public class CommonTouchJs {
        final AnswerQToGetPointActivity activity;

        public CommonTouchJs(AnswerQToGetPointActivity activity) {
            this.activity = activity;
        }

        /**
         * Opens the scanner with scan type 5 and finishes this activity, so back from the scanner
         * does not return to the questions.
         */
        @JavascriptInterface
        public void continueToReceive() {
            LogUtil.debug("devlog", "continueToReceive");
            Intent scanIntent = new Intent(activity,
                    CaptureActivity.class);
            scanIntent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 5);
            activity.startActivity(scanIntent);
            activity.finish();
        }

        /**
         * Marks the answers as submitted; from now on back skips the give-up dialog.
         */
        @JavascriptInterface
        public void commitOver() {
            activity.committed = true;
            LogUtil.debug("devlog", "commitOver");
        }
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        onBackPressed();
    }

    /**
     * After submission, back starts NavigatorHomeActivity with FLAG_ACTIVITY_CLEAR_TOP, which
     * closes activities above an existing home instance in the task; super is not called, so no
     * default finish happens here.
     */
    @Override
    public void onBackPressed() {
        if (committed) {
                Intent intent = new Intent(this, NavigatorHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ShareBookmarkActivity.returnToHome = true;
                startActivity(intent);
        } else {
            showGiveUpDialog();
        }

    }

    /**
     * 放弃积分对话框
     */
    public void showGiveUpDialog() {
        if (dialog == null) {
            dialog = new CommonDialog(this, new String[] { "确定",
                    "取消" });
            dialog.setMessagePadding(12, 12, 12, 12);
            dialog.setMessage("您确定要放弃本次答题吗？退出后将不能继续答题赢积分哦");
            dialog.setOnButtonClickListener(new ViewIndexListener() {
                @Override
                public void onViewIndexChanged(View v, int index) {
                    // Button 0 (confirm) takes the same route home as a back press after
                    // submission; button 1 (cancel) only closes the dialog and keeps the questions
                    // open.
                    if (index == 0) {
                        {
                            Intent intent = new Intent(
                                    AnswerQToGetPointActivity.this,
                                    NavigatorHomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ShareBookmarkActivity.returnToHome = true;
                            startActivity(intent);
                        }
                    } else if (index == 1) {
                        dialog.dismiss();
                    }
                }
            });

        }
        // Avoids showing the dialog twice or attaching it to an activity that is already closing.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

}

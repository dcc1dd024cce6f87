/*
 * Shows a full-screen WebView page whose JavaScript drives the native title bar and navigation
 * through CommonTouchJs. onCreate resets the static return flags, hides the title bar and starts
 * LoadUrlTask. The page calls showTopMenuBack and hideTopMenu to toggle the title bar. While the
 * bar is shown, back presses go to the page's goback(). The gotoMomCircle and activityHomeBack
 * calls set a static flag and return to NavigatorHomeActivity with CLEAR_TOP.
 */
package com.lanritia.android.member.activities.regpoint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.util.LogUtil;

public class ShareBookmarkActivity extends BaseActivity {

	WebView webView;
	ProgressBar progressBar;
	
	String pageUrl;
	
	/**
	 * Set by the bridge just before jumping to NavigatorHomeActivity, and reset to false in each
	 * onCreate.
	 */
	public static boolean returnToMomCircle = false;
	public static boolean returnToHome = false;
	
	 /**
	  * Mirrors whether the page has shown the native title bar, which changes how back presses are
	  * handled.
	  */
	 boolean topMenuShown = false;
	 Handler handler = new Handler();
	 
	 /**
	  * Stays true for 500 ms after a back press has been handed to the page.
	  */
	 boolean backPending = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.html_bookmarks);
		ShareBookmarkActivity.returnToMomCircle = false;
		ShareBookmarkActivity.returnToHome = false;
		topMenuShown = false;
		setTitleText("妈妈100分享卡");
		
		pageUrl = getIntent().getStringExtra("url");
		
		bindViews();
		configureWebView();
		progressBar.setVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		new LoadUrlTask(this).execute(new String[]{""});
	
	}
	
	
	private void bindViews() {
		webView = (WebView) findViewById(R.id.webView_html_bookmarks);
		progressBar = (ProgressBar) findViewById(R.id.html_bookmarks_bar);
	}
	
	
	private void configureWebView() {
		
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
	    webView.setBackgroundColor(0x00000000);
	    webView.setVerticalScrollBarEnabled(false);
	    webView.setEnabled(false);
	    webView.clearCache(true); 

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
        // The same bridge class is exposed under two JavaScript names, so pages using either name
        // reach the same methods, each through its own instance.
        webView.addJavascriptInterface(new CommonTouchJs(this), "exchangesharecarad");	
        webView.addJavascriptInterface(new CommonTouchJs(this), "ordform");	
		webView.setWebChromeClient(new WebChromeClient() {
			 
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (isFinishing()) {
					return;
				}
				// The progress bar is hidden once loading passes 60 percent rather than waiting
				// for 100.
				if (newProgress >= 60) {
				    if (progressBar != null) {
				        progressBar.setVisibility(View.GONE);
				    }
				}
			}
		});
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Asks the page to run its own goback() function, so the page decides where to navigate.
		webView.loadUrl("javascript:goback()");
	}
	
	
	@Override
	public void onBackPressed() {
		// While the page's top menu is shown, the first back press is passed to the page
		if (topMenuShown && !backPending) {
			onLeftButtonClick();
			backPending = true;
			// A second press within 500 ms reaches super.onBackPressed, so the user can still
			// leave when the page does not react to goback().
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					backPending = false;
				}
			}, 500);
		} else if (topMenuShown && backPending) {
			super.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Methods marked JavascriptInterface are called off the UI thread, so every view change here
	 * goes through runOnUiThread.
	 */
	public class CommonTouchJs{
		final ShareBookmarkActivity activity;
		public CommonTouchJs(ShareBookmarkActivity activity) {
			this.activity = activity;
		}
		
		@JavascriptInterface
		public void gotoMomCircle(){
			LogUtil.debug("jdoe", "gotoMomCircle");
			Intent intent = new Intent(activity, NavigatorHomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			returnToMomCircle = true;
			activity.startActivity(intent);
		}
		@JavascriptInterface
		public void showTitleName(final String title){
			if(!TextUtils.isEmpty(title)){
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.setTitleText(title);
					}
				});
			}
		}
		
		@JavascriptInterface
		public void activityHomeBack(){
			Intent intent = new Intent(activity, NavigatorHomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			returnToHome = true;
			activity.startActivity(intent);
		}
		
		@JavascriptInterface
		public void showTopMenuBack(final String title){
			activity.runOnUiThread(new Runnable() {
				 @Override
				public void run() {
					activity.setTitleBarVisibility(View.VISIBLE);
					topMenuShown = true;
					 android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) webView
								.getLayoutParams();
					// Moves the WebView down by the ddiy50 dimension so the shown title bar does
					// not cover the page; this expects RelativeLayout parameters.
					int bottom =activity.getResources().getDimensionPixelSize(R.dimen.ddiy50);
					 params.setMargins(0,bottom, 0,0);
					 webView.setLayoutParams(params);
					 activity.setTitleText(title);
					
				}
			});
		}
		@JavascriptInterface
		public void hideTopMenu(){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.setTitleBarVisibility(View.GONE);
					topMenuShown = false;
				}
			});
		}
	}
}

/*
 * Shows the service agreement page by loading it into a WebView that is added to the inherited
 * content container.
 */
package com.lanritia.android.member.activities.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.global.BasicApplication;

public class ServiceAndPolicyActivity extends BaseActivity{
	/**
	 * Built when the activity instance is created, from the application's HTTP base URL followed
	 * by the agreement path.
	 */
	private final String agreementUrl = BasicApplication.getInstance().getHttpUrl() + "/html5/agreement.html";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView wv = new WebView(this);
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// The transparent background lets the container show through, and the disabled view only
		// displays the page.
		wv.setBackgroundColor(0x00000000);
		wv.setEnabled(false);
		wv.loadUrl(agreementUrl);
		this.contentContainer.addView(wv);
		this.setTitleText("示例服务条款");
	}
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
	
	
	@Override
	public void onBackPressed() {
		onLeftButtonClick();
	}
	
}

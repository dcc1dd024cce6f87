package com.lanritia.android.member.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanritia.android.member.bean.thirdparty.QQLoginBean;
import com.lanritia.android.member.bean.thirdparty.SinaWeiboBean;

/**
 * 第三方网页：显示 url 指定的网页（如微博主页）。以授权码 action（10 新浪微博，20 QQ）打开时为该平台的授权网页，
 * 授权后保存 access_token、expires_in 和 uid（QQ 为 openid），以结果码 100 返回。
 * The platforms' authorize pages are outside services, so a plain sign-in stand-in answers in their place (no page
 * is loaded): the account comes from the sign-in setting, SharedPreferences "stub_signin" (strings "sina_uid",
 * "sina_access_token", "sina_expires_in" in seconds; "qq_openid", "qq_access_token", "qq_expires_in"); without an
 * access token the user breaks the sign-in off.
 */
public class ThirdPartyWebViewActivity extends BaseActivity {

	int action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		action = getIntent().getIntExtra("action", 0);
		if (action == 10 || action == 20) {
			setTitleText(action == 10 ? "新浪微博授权" : "QQ授权");
			authorize();
			return;
		}
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	/**
	 * 保存授权得到的账号并返回；没有 access_token 时为取消授权
	 */
	void authorize() {
		SharedPreferences signIn = getSharedPreferences("stub_signin", MODE_PRIVATE);
		String platform = action == 10 ? "sina_" : "qq_";
		String accessToken = signIn.getString(platform + "access_token", "");
		String expiresIn = signIn.getString(platform + "expires_in", "");
		if (TextUtils.isEmpty(accessToken)) {
			finish();
			return;
		}
		if (action == 10) {
			String expiresAt = TextUtils.isEmpty(expiresIn) ? ""
					: String.valueOf(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
			new SinaWeiboBean(this).setValuesIntoSharedPreference(signIn.getString("sina_uid", ""), accessToken,
					expiresAt);
		} else {
			new QQLoginBean(this).setValuesIntoSharedPreference(signIn.getString("qq_openid", ""), accessToken,
					expiresIn);
		}
		setResult(ThirdPartyLoginActivity.RESULT_AUTHORIZED);
		finish();
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
}

package com.lanritia.android.member.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanritia.android.member.bean.thirdparty.QQLoginBean;
import com.lanritia.android.member.bean.thirdparty.SinaWeiboBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.thirdparty.outwardWeibo.qq.QqAuthManager;

/**
 * 第三方网页：显示 url 指定的网页（如微博主页）。以授权码 action（10 新浪微博，20 QQ）打开时为该平台的
 * 授权网页：授权后平台跳转到回调地址，地址中带 access_token、expires_in 和 uid（QQ 为 openid），
 * 保存后以结果码 100 返回。
 */
public class ThirdPartyWebViewActivity extends BaseActivity {

	static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

	int action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		action = getIntent().getIntExtra("action", 0);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return onAuthorizeRedirect(url);
			}
		});
		setContentView(webView);
		String url = getIntent().getStringExtra("url");
		if (action == 10) {
			setTitleText("新浪微博授权");
			url = "https://api.weibo.com/oauth2/authorize?display=mobile&response_type=token&client_id="
					+ SINA_APP_KEY + "&redirect_uri=" + Uri.encode(redirectUrl());
		} else if (action == 20) {
			setTitleText("QQ授权");
			url = "https://graph.qq.com/oauth2.0/authorize?display=mobile&response_type=token&client_id="
					+ QqAuthManager.getAppId() + "&redirect_uri=" + Uri.encode(redirectUrl());
		}
		webView.loadUrl(url);
	}

	/** 授权后平台跳转到的地址 */
	static String redirectUrl() {
		return BasicApplication.getInstance().getHttpUrl() + "/oauth/callback";
	}

	/**
	 * 授权网页跳转到回调地址时保存授权信息并返回；其他地址照常打开
	 */
	boolean onAuthorizeRedirect(String url) {
		if ((action != 10 && action != 20) || !url.startsWith(redirectUrl())) {
			return false;
		}
		Uri params = Uri.parse(url.replace('#', url.contains("?") ? '&' : '?'));
		String accessToken = params.getQueryParameter("access_token");
		String expiresIn = params.getQueryParameter("expires_in");
		if (TextUtils.isEmpty(accessToken)) {
			finish();
			return true;
		}
		if (action == 10) {
			String expiresAt = TextUtils.isEmpty(expiresIn) ? ""
					: String.valueOf(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
			new SinaWeiboBean(this).setValuesIntoSharedPreference(params.getQueryParameter("uid"), accessToken,
					expiresAt);
		} else {
			new QQLoginBean(this).setValuesIntoSharedPreference(params.getQueryParameter("openid"), accessToken,
					expiresIn);
		}
		setResult(ThirdPartyLoginActivity.RESULT_AUTHORIZED);
		finish();
		return true;
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
}

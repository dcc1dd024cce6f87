/*
 * Base for screens that sign in or link accounts through Sina Weibo, QQ or WeChat. It starts the
 * authorization: a web page for codes 10 and 20, or the QQ client or WeChat app. On return it
 * reloads the saved account from storage before calling an empty hook that subclasses override.
 * The bean fields are re-created on each read, so they reflect whatever the authorization step
 * wrote to shared preferences.
 */
package com.lanritia.android.member.activities;

import android.content.Intent;
import android.os.Bundle;

import com.lanritia.android.member.bean.thirdparty.QQLoginBean;
import com.lanritia.android.member.bean.thirdparty.SinaWeiboBean;
import com.lanritia.android.member.bean.thirdparty.WeiXinLoginBean;
import com.lanritia.android.member.thirdparty.outwardWeibo.qq.QqAuthManager;
import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatform;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.json.JSONObject;

/**
 * 第三方账号（新浪微博 10、QQ 20、微信）授权的页面基类：发起授权，保存授权得到的账号信息，
 * 再把结果交给子类（登录、绑定、关注）。授权页面以结果码 100 返回表示授权成功。
 */
public class ThirdPartyLoginActivity extends BaseActivity {

	/** 授权页面返回的结果码：授权成功 */
	public static final int RESULT_AUTHORIZED = 100;

	/** 本地保存的新浪微博、QQ授权信息 */
	SinaWeiboBean sinaWeiboInfo;
	QQLoginBean qqAuthInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both beans load the values already saved on this device when the page opens.
		sinaWeiboInfo = new SinaWeiboBean(this);
		qqAuthInfo = new QQLoginBean(this);
	}

	/** 重新读取保存的新浪微博授权 */
	public SinaWeiboBean getSinaWeiboBean() {
		sinaWeiboInfo = new SinaWeiboBean(this);
		return sinaWeiboInfo;
	}

	/** 重新读取保存的QQ授权 */
	public QQLoginBean getQqLoginBean() {
		qqAuthInfo = new QQLoginBean(this);
		return qqAuthInfo;
	}

	/** 读取保存的微信授权和用户信息 */
	public WeiXinLoginBean getWeiXinLoginBean() {
		return new WeiXinLoginBean(this);
	}

	/**
	 * 打开第三方的授权网页（10 新浪微博，20 QQ）；结果在 onActivityResult 以同一请求码返回
	 */
	public void startOAuthLogin(int authCode) {
		Intent intent = new Intent(this, ThirdPartyWebViewActivity.class);
		intent.putExtra("action", authCode);
		// The platform code doubles as the request code, which is how onActivityResult tells Sina
		// from QQ.
		startActivityForResult(intent, authCode);
	}

	/** 通过手机上的QQ登录，得到的QQ账号交给 onAuthResult(true, 20) */
	public void loginByQqClient() {
		QqAuthManager.getInstance().getTencent().login(this, "all", new QQLoginListener(this) {
			@Override
			protected void onLoginSuccess(JSONObject response) {
				// optString gives "" for a missing field, so an incomplete response stores empty
				// values instead of throwing.
				qqAuthInfo.setValuesIntoSharedPreference(response.optString("openid"),
						response.optString("access_token"), response.optString("expires_in"));
				// The QQ client path reports through the generic hook with code 20, not through
				// onQqLoginResult.
				onAuthResult(true, 20);
			}
		});
	}

	/** 请微信授权登录；微信回到本应用后由登录页读取授权结果 */
	public void loginByWeiXin() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = getPackageName();
		WeiXinPlatform.getInstance().registerApi(this).sendReq(req);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than 100, including a cancelled page, counts as a failed
		// authorization.
		boolean authorized = resultCode == RESULT_AUTHORIZED;
		if (requestCode == 10) {
			// The bean is reloaded before the hook, even on failure, so the subclass reads
			// whatever the web page saved.
			getSinaWeiboBean();
			onSinaLoginResult(authorized);
		} else if (requestCode == 20) {
			getQqLoginBean();
			onQqLoginResult(authorized);
		}
	}

	/** 新浪微博授权网页返回 */
	protected void onSinaLoginResult(boolean isSuccess) {
	}

	/** QQ授权网页返回 */
	protected void onQqLoginResult(boolean isSuccess) {
	}

	/** 通过第三方客户端授权完成（authCode 10 新浪微博，20 QQ） */
	protected void onAuthResult(boolean isSuccess, int authCode) {
	}

	/** 关注本应用微博账号的状态变化 */
	protected void updateFollowState(boolean isFollow) {
	}

	/** 分享到新浪微博的结果 */
	protected void onShareResult(boolean isSuccess) {
	}

	/** 分享状态变化（0 未分享） */
	protected void updateShareState(int state) {
	}
}

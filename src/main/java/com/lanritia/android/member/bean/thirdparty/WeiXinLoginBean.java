/*
 * Keeps four stored WeChat login values in memory, loaded by the constructor through
 * SharedPrefsUtils. One setValuesIntoSharedPreference overload saves the openid, token and expiry
 * from an access-token result. The other saves only the nickname from a user response. The two
 * calls can come in either order, and each one writes its fields and preferences together.
 */
package com.lanritia.android.member.bean.thirdparty;

import android.content.Context;

import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinUserRes;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.wxapi.WXGetAccessTokenUtil;

/**
 * 保存在本地的微信登录信息
 */
public class WeiXinLoginBean {
	private String openid;
	private String accessToken;
	private String expiresIn;
	private String nickname;

	/**
	 * Keys of the stored WeChat login in SharedPrefsUtils' third party login preferences.
	 */
	public static final String KEY_OPENID = "weixin_openid";
	public static final String KEY_ACCESS_TOKEN = "weixin_access_token";
	public static final String KEY_EXPIRES_IN = "weixin_expires_in";
	public static final String KEY_NICKNAME = "weixin_nickname";

	private final Context context;

	/**
	 * 读取保存的微信登录信息
	 */
	public WeiXinLoginBean(Context context) {
		this.context = context.getApplicationContext();
		openid = SharedPrefsUtils.getThirdPartyLoginString(this.context, KEY_OPENID);
		accessToken = SharedPrefsUtils.getThirdPartyLoginString(this.context, KEY_ACCESS_TOKEN);
		expiresIn = SharedPrefsUtils.getThirdPartyLoginString(this.context, KEY_EXPIRES_IN);
		nickname = SharedPrefsUtils.getThirdPartyLoginString(this.context, KEY_NICKNAME);
	}

	/**
	 * 保存微信授权得到的openid、token和有效期
	 */
	public void setValuesIntoSharedPreference(WXGetAccessTokenUtil.GetAccessTokenResult result) {
		// Reads the result's public fields directly, so a null result throws NullPointerException
		// before anything is stored.
		openid = result.openId;
		accessToken = result.accessToken;
		expiresIn = result.expiresIn;
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_OPENID, openid);
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_ACCESS_TOKEN, accessToken);
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_EXPIRES_IN, expiresIn);
	}

	/**
	 * 保存微信用户信息中的昵称
	 */
	public void setValuesIntoSharedPreference(WeiXinUserRes res) {
		// Takes only the nickname from the user response and leaves the openid, token and expiry
		// as they were.
		nickname = res.getNickname();
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_NICKNAME, nickname);
	}

	public String getOpenid() {
		return openid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getExpiresIn() {
		return expiresIn;
	}

	public String getNickname() {
		return nickname;
	}
}

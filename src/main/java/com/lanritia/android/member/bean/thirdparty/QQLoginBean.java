/*
 * Keeps three stored QQ login values in memory. The constructor loads them through
 * SharedPrefsUtils, and each save or unbind method writes the preference and the field together so
 * the two stay in step. Holding the application context lets an instance outlive the screen that
 * created it without keeping that screen alive.
 */
package com.lanritia.android.member.bean.thirdparty;

import android.content.Context;
import com.lanritia.android.member.util.SharedPrefsUtils;

/**
 * 保存在本地的QQ登录信息
 */
public class QQLoginBean {
	private String uid;
	private String accessToken;
	private String expiresIn;

	private final Context context;

	/**
	 * Keys of the stored QQ login in SharedPrefsUtils' third party login preferences.
	 */
	public static final String KEY_UID = "qq_uid";
	public static final String KEY_ACCESS_TOKEN = "qq_access_token";
	public static final String KEY_EXPIRES_IN = "qq_expires_in";

	/**
	 * 读取保存的QQ登录信息
	 */
	public QQLoginBean(Context context) {
		this.context = context.getApplicationContext();
		uid = SharedPrefsUtils.getThirdPartyLoginString(context, KEY_UID);
		accessToken = SharedPrefsUtils.getThirdPartyLoginString(context, KEY_ACCESS_TOKEN);
		expiresIn = SharedPrefsUtils.getThirdPartyLoginString(context, KEY_EXPIRES_IN);
	}

	/** 解除绑定：清除保存的QQ登录信息 */
	public void unbindUserToDeleteValueInSharedPreference() {
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_UID, "");
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_ACCESS_TOKEN, "");
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_EXPIRES_IN, "");
		uid = "";
		accessToken = "";
		expiresIn = "";
	}

	/** 保存QQ授权得到的openid，即QQ用户的uid */
	public void saveOpenId(String openId) {
		uid = openId;
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_UID, openId);
	}

	/** 保存QQ登录返回的openid、token和有效期 */
	public void setValuesIntoSharedPreference(String openId, String accessToken, String expiresIn) {
		saveOpenId(openId);
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_ACCESS_TOKEN, accessToken);
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_EXPIRES_IN, expiresIn);
	}

	public String getUid() {
		return uid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getExpiresIn() {
		return expiresIn;
	}
}

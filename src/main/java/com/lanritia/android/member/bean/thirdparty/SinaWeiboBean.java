/*
 * Keeps the stored Sina Weibo uid, token and expiry in instance fields loaded by the constructor,
 * and a follow flag in one static field shared by every instance. isAccessTokenValid checks the
 * in-memory token against the clock. The save and unbind methods update preferences and fields
 * together. setFollowMama100 changes only memory and updateIsFollowUsValueInSharedPreference
 * changes only the preference, so keeping both in step takes both calls; each new instance reloads
 * the static flag from preferences.
 */
package com.lanritia.android.member.bean.thirdparty;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.util.SharedPrefsUtils;

/**
 * 保存在本地的新浪微博登录信息
 */
public class SinaWeiboBean {
	private String uid;
	private String accessToken;
	private String expiresIn;

	/**
	 * Keys of the stored Sina Weibo login in SharedPrefsUtils' third party login preferences.
	 * expiresIn holds the expiry time in milliseconds.
	 */
	public static final String KEY_UID = "sina_uid";
	public static final String KEY_ACCESS_TOKEN = "sina_access_token";
	public static final String KEY_EXPIRES_IN = "sina_expires_in";
	public static final String KEY_IS_FOLLOW = "sina_is_follow";

	/**
	 * Because this field is static, every instance and both static accessors see one value.
	 * Boolean.parseBoolean gives true only for "true" in any letter case, and false for anything
	 * else, including null.
	 */
	private static boolean followMama100;

	private final Context context;

	/**
	 * 读取保存的新浪微博登录信息
	 */
	public SinaWeiboBean(Context context) {
		this.context = context.getApplicationContext();
		uid = SharedPrefsUtils.getThirdPartyLoginString(this.context, KEY_UID);
		accessToken = SharedPrefsUtils.getThirdPartyLoginString(this.context, KEY_ACCESS_TOKEN);
		expiresIn = SharedPrefsUtils.getThirdPartyLoginString(this.context, KEY_EXPIRES_IN);
		followMama100 = Boolean.parseBoolean(SharedPrefsUtils.getThirdPartyLoginString(this.context, KEY_IS_FOLLOW));
	}

	public static boolean isFollowMama100() {
		return followMama100;
	}

	public static void setFollowMama100(boolean follow) {
		followMama100 = follow;
	}

	/**
	 * A token is valid while it is set and its expiry time, when one is stored, lies ahead.
	 */
	public boolean isAccessTokenValid() {
		if (TextUtils.isEmpty(accessToken)) {
			return false;
		}
		if (TextUtils.isEmpty(expiresIn)) {
			return true;
		}
		// Treats expiresIn as a time in milliseconds. With expiresIn "5000" and a clock reading
		// 4000 the token is valid, and at 5000 or later it is not. Text that is not a whole number
		// counts as expired.
		try {
			return System.currentTimeMillis() < Long.parseLong(expiresIn);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 解除绑定：删除保存的uid、token和过期时间
	 */
	public void unbindUserToDeleteValueInSharedPreference() {
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_UID, "");
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_ACCESS_TOKEN, "");
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_EXPIRES_IN, "");
		uid = "";
		accessToken = "";
		expiresIn = "";
	}

	/** 保存新浪微博授权得到的uid、token和过期时间（毫秒） */
	public void setValuesIntoSharedPreference(String uid, String accessToken, String expiresIn) {
		this.uid = uid;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_UID, uid);
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_ACCESS_TOKEN, accessToken);
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_EXPIRES_IN, expiresIn);
	}

	/** 保存是否已关注本应用的微博账号 */
	public void updateIsFollowUsValueInSharedPreference(boolean follow) {
		SharedPrefsUtils.putThirdPartyLoginString(context, KEY_IS_FOLLOW, String.valueOf(follow));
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

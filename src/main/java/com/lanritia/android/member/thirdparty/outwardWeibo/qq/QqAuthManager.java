package com.lanritia.android.member.thirdparty.outwardWeibo.qq;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanritia.android.member.global.BasicApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ登录：保存QQ SDK的实例，取QQ用户信息。
 * The QQ user info comes from the QQ stand-in's sign-in setting (SharedPreferences "stub_signin",
 * string "qq_nickname"), as the QQ open platform is not rebuilt here.
 */
public class QqAuthManager {

	private static final String APP_ID = "100000001";

	private static QqAuthManager instance;

	private Tencent tencent;

	public static synchronized QqAuthManager getInstance() {
		if (instance == null) {
			instance = new QqAuthManager();
		}
		return instance;
	}

	public static String getAppId() {
		return APP_ID;
	}

	public Tencent getTencent() {
		return tencent;
	}

	public void setTencent(Tencent tencent) {
		this.tencent = tencent;
	}

	/** 取QQ用户的昵称，结果交给listener */
	public void requestUserInfo(String uid, IUiListener listener) {
		SharedPreferences signIn = BasicApplication.getInstance().getSharedPreferences("stub_signin", Context.MODE_PRIVATE);
		try {
			JSONObject info = new JSONObject();
			info.put("ret", 0);
			info.put("nickname", signIn.getString("qq_nickname", ""));
			listener.onComplete(info);
		} catch (JSONException e) {
			listener.onError(new com.tencent.tauth.UiError());
		}
	}
}

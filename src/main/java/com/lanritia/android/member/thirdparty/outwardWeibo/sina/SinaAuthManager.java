package com.lanritia.android.member.thirdparty.outwardWeibo.sina;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardWeibo.WeiboRequestListener;

import java.io.File;

/**
 * Stands in for the Sina Weibo open platform (sharing to Weibo, following an account), which is not
 * rebuilt here: a plain stand-in. The Weibo authorization comes from the sign-in setting, the
 * SharedPreferences file "stub_signin" (string "sina_access_token"); with it a share or follow
 * succeeds (code "100"), without it the listener gets the "not authorized" error.
 */
public class SinaAuthManager {

	/** 微博用户主页 */
	public static final String USER_URL = "https://weibo.com/u";

	private static SinaAuthManager instance;

	public static synchronized SinaAuthManager getInstance() {
		if (instance == null) {
			instance = new SinaAuthManager();
		}
		return instance;
	}

	public void followUser(String uid, WeiboRequestListener listener) {
		answer(listener);
	}

	public void shareToWeibo(File image, String imageUrl, String content, WeiboRequestListener listener) {
		answer(listener);
	}

	private void answer(WeiboRequestListener listener) {
		SharedPreferences signIn = BasicApplication.getInstance().getSharedPreferences("stub_signin", Context.MODE_PRIVATE);
		if (TextUtils.isEmpty(signIn.getString("sina_access_token", null))) {
			listener.onError(new XWeiboException("新浪微博未授权", 21332));
			return;
		}
		OutwardBaseRes res = new OutwardBaseRes();
		res.setCode("100");
		res.setDesc("");
		listener.onComplete(res);
	}
}

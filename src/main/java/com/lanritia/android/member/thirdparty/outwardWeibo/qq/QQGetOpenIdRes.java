/*
 * Adds the openid field, filled by Gson, to the inherited code and desc.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.qq;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;

/**
 * QQ登录取得的openid
 */
public class QQGetOpenIdRes extends OutwardBaseRes {
	@Expose
	private String openid;

	public String getOpenid() {
		return openid;
	}
}

/*
 * Extends WeiXinBaseRes with the exposed nickname field.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.weixin;

import com.google.gson.annotations.Expose;

/**
 * 微信用户信息接口的返回
 */
public class WeiXinUserRes extends WeiXinBaseRes {
	@Expose
	private String nickname;

	public String getNickname() {
		return nickname;
	}
}

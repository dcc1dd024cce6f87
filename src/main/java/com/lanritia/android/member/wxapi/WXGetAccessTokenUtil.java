/*
 * Holder for the WeChat login result, filled by WXEntryActivity and handed to WeiXinPlatform.
 */
package com.lanritia.android.member.wxapi;

/**
 * 微信登录授权的结果
 */
public class WXGetAccessTokenUtil {

	/** 换取到的访问令牌、有效期（秒）和用户 openId */
	public static class GetAccessTokenResult {
		public String accessToken;
		public String expiresIn;
		public String openId;
	}
}

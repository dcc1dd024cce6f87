/*
 * Receives WeChat callbacks and hands them on. onCreate raises the returned flag, passes the
 * intent to the API that WeiXinPlatform registers, and closes at once. Only a successful auth
 * response is copied into a token result for WeiXinPlatform; all requests and every other response
 * are ignored.
 */
package com.lanritia.android.member.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatform;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信回到本应用时打开的页面（登录、分享的返回）。首页据 returnedFromWeChat 判断刚从微信返回。
 * 登录授权的结果交给 WeiXinPlatform，由登录页在 onResume 时读取并登录。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/** 刚从微信返回；首页下次恢复时读取并清除 */
	public static boolean returnedFromWeChat = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		returnedFromWeChat = true;
		WeiXinPlatform.getInstance().registerApi(this).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 means success; for a failed or cancelled auth nothing is passed to
		// WeiXinPlatform.
		if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
			SendAuth.Resp auth = (SendAuth.Resp) resp;
			WXGetAccessTokenUtil.GetAccessTokenResult result = new WXGetAccessTokenUtil.GetAccessTokenResult();
			result.openId = auth.openId;
			result.accessToken = auth.accessToken;
			result.expiresIn = auth.expiresIn;
			WeiXinPlatform.getInstance().setAccessTokenResult(result);
		}
	}
}

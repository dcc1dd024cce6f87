package com.lanritia.android.member.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * 微信回到本应用时打开的页面（登录、分享的返回）。首页据 returnedFromWeChat 判断刚从微信返回。
 */
public class WXEntryActivity extends Activity {

	/** 刚从微信返回；首页下次恢复时读取并清除 */
	public static boolean returnedFromWeChat = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		returnedFromWeChat = true;
		finish();
	}
}

// Stand-in for the WeChat open SDK (not served by any registry): the app's handle on WeChat, made
// by WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/** The API level of the installed WeChat, 0 when none is installed. */
	int getWXAppSupportAPI();

	/** Hands the request to WeChat; false when no WeChat is installed. */
	boolean sendReq(BaseReq req);

	/** Reads WeChat's answer from the intent that opened the app's entry screen. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

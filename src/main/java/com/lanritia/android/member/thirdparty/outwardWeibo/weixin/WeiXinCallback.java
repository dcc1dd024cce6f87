/*
 * Receives the outcome of a WeChat request: the parsed response on success, or a
 * WeiXinPlatformException on failure.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.weixin;

import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;

public interface WeiXinCallback {

	public void onSuccess(OutwardBaseRes res);
	
	public void onError(WeiXinPlatformException e);
}

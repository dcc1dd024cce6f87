/*
 * Performs one Weixin user-info request on whatever thread runs it. It builds the URL from url and
 * params, fetches and parses the reply as WeiXinUserRes, then passes the result to the dispatcher
 * along with the callback captured at construction.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.weixin;

import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardHttpClient;

class WeiXinRequestRunnable implements Runnable {

	final WeiXinRequester dispatcher;
	final String url;
	final String params;
	final WeiXinCallback listener;

	WeiXinRequestRunnable(WeiXinRequester dispatcher, String url, String params, WeiXinCallback listener) {
		this.dispatcher = dispatcher;
		this.url = url;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public void run() {
		// The response class is fixed to WeiXinUserRes, whatever url is passed in. The full
		// address comes from WeiXinPlatform.buildUserInfoUrl combining url and params.
		OutwardBaseRes res = OutwardHttpClient.request(WeiXinUserRes.class, WeiXinPlatform.buildUserInfoUrl(url, params));
		// Only the dispatcher touches the listener. This class never calls the callback directly.
		dispatcher.dispatchResult(listener, res);
	}
}

/*
 * Receives a URL, token and callback from WeiXinPlatform.requestWithToken and routes results to
 * the callback. dispatchResult treats a WeiXinErrorRes as a failure, turning its message and code
 * into a WeiXinPlatformException for onError, and passes any other response to onSuccess.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.weixin;

import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;

public class WeiXinRequester {


	public void request(String urlStr, String token, WeiXinCallback callback) {
		runInBackground(urlStr, token, callback);
	}
	
	private  void runInBackground(final String url, final String token, final WeiXinCallback callback) {
		new Thread(new Runnable(){
			@Override
			public void run() {
			}
		}).start();
		
	}

	
	final void dispatchResult(WeiXinCallback callback, final OutwardBaseRes res) {
		try {
			if(res instanceof WeiXinErrorRes){
				throw new WeiXinPlatformException(((WeiXinErrorRes) res).getErrmsg(),Integer.valueOf(((WeiXinErrorRes) res).getErrorcode())) ;
			}
	
			
			// With a null callback the result, success or failure, is dropped.
			if (callback != null) {
				callback.onSuccess(res);
			}
		} catch (WeiXinPlatformException e) {
			if (callback != null) {
				callback.onError(e);	
			}
		}
	}
}

// Stand-in for the WeChat open SDK (not served by any registry): a request that the app hands to
// WeChat through IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	/** The app's own id for the request. */
	public String transaction;
}

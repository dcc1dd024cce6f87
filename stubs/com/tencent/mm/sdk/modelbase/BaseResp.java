// Stand-in for the WeChat open SDK (not served by any registry): WeChat's answer to a request,
// handed to the app by IWXAPI.handleIntent. errCode 0 is done, -2 is broken off by the user.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public int errCode;
}

// Stand-in for the WeChat open SDK (not served by any registry): asking WeChat to sign the user
// in. The stand-in WeChat only records the request (WXAPIFactory.sentRequests()); it hands back no
// authorization.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {

	public static class Req extends BaseReq {

		/** The rights asked for, e.g. "snsapi_userinfo". */
		public String scope;
		/** The app's own value, handed back with the answer. */
		public String state;
	}
}

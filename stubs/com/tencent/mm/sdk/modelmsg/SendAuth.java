// Stand-in for the WeChat open SDK (not served by any registry): asking WeChat to sign the user
// in, and its answer. The stand-in WeChat records the request (WXAPIFactory.sentRequests()) and
// answers it with the identity of the SharedPreferences file "stub_signin" (string keys
// "weixin_openid", "weixin_access_token", "weixin_expires_in"); it stands in for WeChat's
// authorization server too, so the answer holds the identity itself. Without "weixin_openid" the
// user breaks the sign-in off (errCode -2).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

	public static class Req extends BaseReq {

		/** The rights asked for, e.g. "snsapi_userinfo". */
		public String scope;
		/** The app's own value, handed back with the answer. */
		public String state;
	}

	/** WeChat's answer to a sign-in: errCode 0 with the signed-in identity. */
	public static class Resp extends BaseResp {

		public String openId;
		public String accessToken;
		/** Seconds. */
		public String expiresIn;
	}
}

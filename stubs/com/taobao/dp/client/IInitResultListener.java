// Stand-in for the Taobao device security SDK (not served by any registry): receives the outcome
// of DeviceSecuritySDK.initAsync, under the short method name that the app implements.
package com.taobao.dp.client;

public interface IInitResultListener {

	/** The security token (empty when none was issued) and the result code. */
	void a(String securityToken, int resultCode);
}

// Stand-in for the Taobao device security SDK (not served by any registry): a plain stand-in.
// There is no security service behind it, so it issues no token: initAsync reports an empty
// token with result code -1 and getSecurityToken() answers null.
package com.taobao.dp;

import android.content.Context;

import com.taobao.dp.client.IInitResultListener;

public class DeviceSecuritySDK {

	private static DeviceSecuritySDK instance;

	private DeviceSecuritySDK() {
	}

	public static synchronized DeviceSecuritySDK getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceSecuritySDK();
		}
		return instance;
	}

	public void initAsync(String appKey, int environment, Object extra, IInitResultListener listener) {
		if (listener != null) {
			listener.a("", -1);
		}
	}

	public String getSecurityToken() {
		return null;
	}
}

// Stand-in for the Alipay mobile security SDK's device collector (not served by any registry): a
// plain stand-in. There is no security gateway behind it, so collect() sends nothing and yields
// no token, and getUmid() answers null; the device id is the platform's ANDROID_ID.
package com.alipay.apmobilesecuritysdk.collector;

import android.content.Context;
import android.provider.Settings;

import java.util.Map;

public class DeviceInfoCollector {

	public DeviceInfoCollector(Context context) {
	}

	public String collect(Map<String, String> params) {
		return null;
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getUmid(Context context) {
		return null;
	}
}

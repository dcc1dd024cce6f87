/*
 * Each call builds a DeviceInfoCollector for the context and returns collect(params); static
 * synchronized lets only one call run at a time.
 */
package com.alipay.apmobilesecuritysdk.tokenqueue;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.collector.DeviceInfoCollector;

import java.util.Map;

public class SecurityTokenHelper {

	public synchronized static String getSecurityToken(Context context, Map<String, String> params) {
		DeviceInfoCollector collector = new DeviceInfoCollector(context);
		return collector.collect(params);
	}

}

// Stand-in for the Alipay mobile security SDK's settings (not served by any registry): the
// gateway address that the app picks for the collector.
package com.alipay.apmobilesecuritysdk.config;

public class ApiConfig {

	public static String url;
}

// Stand-in for the Umeng analytics SDK (not served by any registry): AnalyticsConfig, a plain
// stand-in; the switch that encrypts the reports is taken and changes nothing.
package com.umeng.analytics;

public class AnalyticsConfig {

	public static void enableEncrypt(boolean enabled) {
	}
}

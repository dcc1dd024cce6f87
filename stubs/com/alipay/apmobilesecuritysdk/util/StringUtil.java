// Stand-in for the Alipay mobile security SDK's string helpers (not served by any registry).
package com.alipay.apmobilesecuritysdk.util;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}

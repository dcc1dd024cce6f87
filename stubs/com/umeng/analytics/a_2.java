// Stand-in for the Umeng analytics SDK (not served by any registry), under the short name that
// the app calls: a plain stand-in; the switch is taken and changes nothing.
package com.umeng.analytics;

public class a_2 {

	public static void a(boolean enabled) {
	}
}

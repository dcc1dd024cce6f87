// Stand-in for the Umeng analytics SDK (not served by any registry), under the short name that
// the app calls: a plain stand-in. Setup, the debug switch and page views are taken and nothing
// is counted or sent.
package com.umeng.analytics;

import android.content.Context;

public class b {

	public static void d(Context context) {
	}

	public static void e(boolean debug) {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}

// Stand-in for the Baidu mobile statistics SDK (not served by any registry): a plain stand-in.
// The app reports page views and events here; nothing is counted or sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}

// Stand-in for the Umeng analytics SDK (not served by any registry): a plain stand-in. The app
// reports page views here; setup and the debug switch are taken; nothing is counted or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void updateOnlineConfig(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}

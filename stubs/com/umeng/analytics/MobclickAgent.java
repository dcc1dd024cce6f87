// Stand-in for the Umeng analytics SDK (not served by any registry): a plain stand-in. The app
// reports page views here; nothing is counted or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}

package com.lanritia.android.member.activities.mamacircle.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers a receiver for the app's own broadcasts. From API 33 a receiver registered at run time
 * must say whether other apps may reach it (apps targeting 34 are refused otherwise); these only
 * hear the app itself.
 */
public final class InAppReceivers {

	private InAppReceivers() {
	}

	public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}
}

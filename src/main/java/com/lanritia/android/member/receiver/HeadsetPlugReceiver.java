/*
 * Records the headset state from the broadcast's state extra into a static flag that any code can
 * read, and logs each change.
 */
package com.lanritia.android.member.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.util.LogUtil;

/**
 * 耳机插拔广播：记下耳机当前是否插着
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

	/** 耳机是否插着 */
	public static boolean headsetPlugged;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && intent.hasExtra("state")) {
			// Only the value 1 counts as plugged. Any other value, such as 0, clears the flag.
			headsetPlugged = intent.getIntExtra("state", 0) == 1;
			LogUtil.info("HeadsetPlugReceiver", "headset plugged: " + headsetPlugged);
		}
	}
}

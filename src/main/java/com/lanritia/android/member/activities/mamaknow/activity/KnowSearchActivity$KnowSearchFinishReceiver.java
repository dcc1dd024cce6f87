package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the search screen on MAMAKNOW_SEARCH_FINISH. The broadcast is ignored once the activity
 * is already finishing.
 */
public class KnowSearchActivity$KnowSearchFinishReceiver extends BroadcastReceiver {

	final KnowSearchActivity activity;

	public KnowSearchActivity$KnowSearchFinishReceiver(KnowSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isFinishing()) {
			return;
		}
		if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCH_FINISH")) {
			activity.finish();
		} 
	}
}

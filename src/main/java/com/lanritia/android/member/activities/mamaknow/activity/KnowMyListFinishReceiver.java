/*
 * Closes the list activity when the finish action arrives, so other screens can dismiss it; it
 * does nothing once the activity is already finishing.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KnowMyListFinishReceiver extends BroadcastReceiver {

	final KnowMyListActivity activity;
	
	public KnowMyListFinishReceiver(KnowMyListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isFinishing()) {
			return;
		}
		if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_FINISH")) {
			activity.finish();
		}
	}

}

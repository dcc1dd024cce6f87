/*
 * Schedules a fresh first-page load of the list when the refresh action arrives. It returns early
 * if the activity is finishing, the action differs, or the list controller has not been built yet.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KnowMyListRefreshReceiver extends BroadcastReceiver {

	final KnowMyListActivity activity;

	public KnowMyListRefreshReceiver(KnowMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isFinishing()
				|| !intent.getAction().equals(
						"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_REFRESH")
				|| activity.listBlock == null) {
			return;
		}
		activity.listBlock.scheduleRefresh();
	}

}

package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * MAMAKNOW_SEARCHLIST_FINISH closes the screen. MAMAKNOW_HOME_READCOUNT_REFRESH updates one
 * question's read count in the adapter.
 */
public class KnowSearchListActivity$KnowSearchListFinishReceiver extends BroadcastReceiver {

	final KnowSearchListActivity activity;

	public KnowSearchListActivity$KnowSearchListFinishReceiver(KnowSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isFinishing()) {
			return;
		}
		if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCHLIST_FINISH")) {
			activity.finish();
		} else if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH")) {
			String questionId = intent.getStringExtra("questionId");
			// "readcount" must be a numeric string. If it is missing or not a number, parseInt
			// throws NumberFormatException.
			int readcount = Integer.parseInt(intent.getStringExtra("readcount"));
			int listItem = intent.getIntExtra("ListItem", -1);

			// Only broadcasts carrying ListItem 5 apply. A missing extra defaults to -1 and is
			// ignored.
			if (listItem == 5) {
				// Counts of zero or less are skipped.
				if (readcount > 0 && activity.adapter != null) {
					activity.adapter.updateReadCount(questionId, readcount);
				}
			}
		}
	}
}

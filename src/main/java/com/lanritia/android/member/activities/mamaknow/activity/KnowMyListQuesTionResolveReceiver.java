/*
 * Marks a question as solved in the list adapter when the accept action arrives with a non-empty
 * questionId extra. The update is skipped while the activity is finishing or before its adapter
 * exists.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class KnowMyListQuesTionResolveReceiver extends BroadcastReceiver {

	final KnowMyListActivity activity;
	
	public KnowMyListQuesTionResolveReceiver(KnowMyListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isFinishing()) {
			return;
		}
		if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ACCEPT")) {
			final String questionId = intent.getStringExtra("questionId");
			if (!TextUtils.isEmpty(questionId) && activity.adapter != null) {
				activity.adapter.markSolved(questionId);
			}
		}
		
	}

}

/*
 * Updates one row's answer count when another screen broadcasts the answer-count action. It passes
 * the questionId and the boolean answerNum extra, false when absent, to the list adapter.
 * Broadcasts that arrive while the activity is finishing, or that lack an id, are ignored.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 更新回答列表中某个问题的回答数目
 */
public class KnowMyListAnserNumRefreshReceiver extends BroadcastReceiver {
	
	final KnowMyListActivity activity;
	
	public KnowMyListAnserNumRefreshReceiver(KnowMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		 if (activity.isFinishing()) {
		 	return;
		 }
		 if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ANSERNUM_REFRESH")) {
			 final String questionId = intent.getStringExtra("questionId");
			 final boolean answerNum = intent.getBooleanExtra("answerNum", false);
			 if (!TextUtils.isEmpty(questionId) && activity.adapter != null) {
				 activity.adapter.updateAnswerCount(questionId, answerNum);
			 }
		 }
	}

}

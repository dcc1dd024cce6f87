/*
 * Receives the answer-count refresh broadcast and, for list index 0 only, passes the question id
 * and the boolean answerNum extra to the recommend adapter's updateAnswerCount.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class QAFragAnswerNumRefreshReceiver extends BroadcastReceiver {
    final MamaQAFrag frag;

    public QAFragAnswerNumRefreshReceiver(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is updated once the activity is finishing.
        if (frag.activity.isFinishing())
            return;
        String act = intent.getAction();
        if (!act.equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH"))
            return;
        String questionId = intent.getStringExtra("questionId");
        boolean answerNum = intent.getBooleanExtra("answerNum", false);
        // A missing ListItem extra gives -1, which falls to the default branch like every index
        // but 0; an empty question id or a null adapter is also skipped.
        int index = intent.getIntExtra("ListItem", -1);
        switch (index) {
            case 0:
                if (!TextUtils.isEmpty(questionId)
                        && frag.recommendAdapter != null) {
                    frag.recommendAdapter.updateAnswerCount(questionId, answerNum);
                }
                break;
            default:
                break;
        }
    }

}

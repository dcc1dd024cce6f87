/*
 * Receives the read-count refresh broadcast and applies the new count to a question in the
 * recommend list, for list index 0 only.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class QAFragReadCountRefreshReceiver extends BroadcastReceiver {
    final MamaQAFrag frag;

    public QAFragReadCountRefreshReceiver(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (frag.activity.isFinishing())
            return;
        String act = intent.getAction();
        if (!act.equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH"))
            return;
        String questionId = intent.getStringExtra("questionId");
        // The count arrives as a string extra and is parsed with Integer.parseInt; only a count
        // above zero with a non-empty question id reaches updateReadCount, e.g. "0" is ignored.
        int readcount = Integer.parseInt(intent
                .getStringExtra("readcount"));
        // -1 when ListItem is absent, which matches no case.
        int index = intent.getIntExtra("ListItem", -1);
        switch (index) {
            case 0:
                if (!TextUtils.isEmpty(questionId) && readcount > 0
                        && frag.recommendAdapter != null) {
                    frag.recommendAdapter.updateReadCount(questionId,
                            readcount);
                }
                break;
            default:
                break;
        }
    }

}

/*
 * Reacts to the new-tag click broadcast by asking the fragment's current list block to schedule a
 * refresh. Broadcasts with any other action, or ones that arrive while the activity is finishing,
 * are dropped.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes whichever list tab is current when a new tag is clicked.
 */
public class QAFragClickNewTagReceiver extends BroadcastReceiver {
    final MamaQAFrag frag;

    public QAFragClickNewTagReceiver(MamaQAFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (frag.activity.isFinishing())
            return;

        String act = intent.getAction();
        // The action must equal the sender's string exactly; any other action returns before
        // touching the fragment.
        if (!act.equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH"))
            return;
        // When no block is current yet, the broadcast has no effect.
        if (frag.currentBlock != null)
            frag.currentBlock.scheduleRefresh();
    }

}

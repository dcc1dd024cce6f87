/*
 * Any broadcast it receives refreshes the home list. The work is posted through the list view's
 * queue as a MamaCircleHomeListRefreshRunnable rather than done inside onReceive.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MamaCircleHomeRefreshReceiver extends BroadcastReceiver {
    final MamaCircleHomeActivity activity;

    MamaCircleHomeRefreshReceiver(MamaCircleHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.listView.post(new MamaCircleHomeListRefreshRunnable(this));
    }
}

package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MamaCircleHomeActivity$8 extends BroadcastReceiver {
    final MamaCircleHomeActivity activity;

    MamaCircleHomeActivity$8(MamaCircleHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Posting defers the refresh until after onReceive returns, rather than running it inside
        // the broadcast.
        activity.listView.post(new MamaCircleHomeActivity$8$1(this));
    }
}

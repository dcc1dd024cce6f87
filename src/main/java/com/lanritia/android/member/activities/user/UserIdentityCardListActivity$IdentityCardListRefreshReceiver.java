package com.lanritia.android.member.activities.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserIdentityCardListActivity$IdentityCardListRefreshReceiver extends BroadcastReceiver {

    final UserIdentityCardListActivity activity;

    public UserIdentityCardListActivity$IdentityCardListRefreshReceiver(UserIdentityCardListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Reloads only while the activity is not finishing, and only for the refresh action. If
        // the reload returns no cards, the add page opens and this list closes.
        if(!activity.isFinishing())
            if(intent.getAction().equals("com.lanritia.android.member.activities.user.USER_IDENTITYCARD_LIST_REFRESH"))
                activity.taskPool.execute(activity.loadTask);
    }
}

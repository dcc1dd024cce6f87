/*
 * Registered by AdvertBlock as the pager's motion-down listener. It cancels the auto-scroll timer
 * and clears the field so that StartTimerOnUp can create a new one.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import com.lanritia.android.member.activities.mothershop.ResultCallback;

class StopTimerOnDown implements ResultCallback {
    final AdvertBlock owner;

    StopTimerOnDown(AdvertBlock advertBlock) {
        owner = advertBlock;
    }

    @Override
    public void onResult() {
        if (null != this.owner.timer) {
            owner.timer.cancel();
            owner.timer = null;
        }

    }
}

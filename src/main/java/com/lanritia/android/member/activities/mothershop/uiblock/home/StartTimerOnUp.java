/*
 * Registered by AdvertBlock as the pager's motion-up listener. It recreates AdvertBlock's
 * auto-scroll timer, first after 8 seconds and then every 8, but only with two or more adverts and
 * no running timer.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import com.lanritia.android.member.activities.mothershop.ResultListener;

import java.util.Timer;

class StartTimerOnUp implements ResultListener {
    final AdvertBlock owner;

    StartTimerOnUp(AdvertBlock advertBlock) {
        owner = advertBlock;
    }

    @Override
    public void onResult() {
        if ((owner.advertList != null) && (owner.advertList.size() > 1) && (owner.timer == null)) {
            owner.timer = new Timer();
            owner.timer.schedule(new BannerAutoScrollTask(owner),
                    8000L, 8000L);
        }

    }
}

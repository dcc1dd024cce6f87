/*
 * Moves the host's banner pager one page each time a Timer fires, using the host's auto-scroll
 * flag to pick the direction between the ends. The pager work is posted to the UI thread because a
 * TimerTask runs on the Timer's own thread.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.app.Activity;
import android.util.Log;

import com.lanritia.android.member.activities.mothershop.HackyViewPager;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {

    final AdvertBlock host;

    BannerAutoScrollTask(AdvertBlock host) {
        this.host = host;
    }

    public void run() {

        // The host's context must be an Activity. cancel only stops later runs, so this tick still
        // posts its page change.
        if(((Activity)this.host.context).isFinishing()){
            cancel();
        }

        ((Activity)(this.host.context)).runOnUiThread(new Runnable() {
            public void run() {
                final int count = host.advertList.size() - 1;
                final int current = host.pager.getCurrentItem();
                //当到达集合最后一条记录时，需要切换循环方向
                Log.i("aa", "current = " + current);
                // With four adverts count is 3: page 0 clears the flag and moves to 1, middle
                // pages step forward while the flag is false, and page 3 sets the flag and goes
                // back to 0. With one advert count is 0 and this branch wins.
                if (current == 0) {
                    host.setAutoScroll(false);
                   host.pager.setCurrentItem(current + 1);
                } else if (current == count) {
                    host.setAutoScroll(true);
                    host.pager.setCurrentItem(0);
                } else {
                    if (host.getAutoScroll()) {
                        host.pager.setCurrentItem(current - 1, true);
                    } else {
                        host.pager.setCurrentItem(current + 1, true);
                    }
                }

            }
        });

    }
}

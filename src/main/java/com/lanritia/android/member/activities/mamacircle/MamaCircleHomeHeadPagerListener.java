/*
 * Connects the banner pager's callbacks to the activity's auto-scroll timer. onStart cancels and
 * clears the timer, and onStop restarts it when there are two or more adverts and no timer is
 * running. setViewPager hands the pager to the data manager, and onDestroy takes the banner head
 * out of the list header.
 */
package com.lanritia.android.member.activities.mamacircle;

import com.ab.view.sample.AbInnerViewPager;
import com.lanritia.android.member.activities.mamacircle.widget.InnerPagerListener;

import java.util.Timer;

class MamaCircleHomeHeadPagerListener implements InnerPagerListener {
    final MamaCircleHomeActivity activity;

    MamaCircleHomeHeadPagerListener(MamaCircleHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if(this.activity.advertTimer != null) {
            this.activity.advertTimer.cancel();
            this.activity.advertTimer = null;
        }

    }

    @Override
    public void onStop() {
        // Uses the same 6000 ms delay and period as the activity's own timer start.
        if(this.activity.dataManager.getAdverts() != null && this.activity.dataManager.getAdverts().size() > 1 && this.activity.advertTimer == null) {
            this.activity.advertTimer = new Timer();
            this.activity.advertTimer.schedule(new BannerAutoScrollTask(this.activity), 6000L, 6000L);
        }

    }

    @Override
    public void setViewPager(AbInnerViewPager innerPager) {
        this.activity.dataManager.setPager(innerPager);
    }

    @Override
    public void onDestroy() {
        if(this.activity.homeHeadView != null) {
            this.activity.listView.removeHeaderView(this.activity.homeHeadView);
            this.activity.homeHeadView = null;
        }

    }
}

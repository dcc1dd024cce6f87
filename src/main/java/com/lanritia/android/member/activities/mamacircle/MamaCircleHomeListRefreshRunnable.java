/*
 * Refreshes the home list; MamaCircleHomeRefreshReceiver posts it to the list view so the refresh
 * runs on the UI thread.
 */
package com.lanritia.android.member.activities.mamacircle;

class MamaCircleHomeListRefreshRunnable implements Runnable {
    final MamaCircleHomeRefreshReceiver receiver;

    MamaCircleHomeListRefreshRunnable(MamaCircleHomeRefreshReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.listView.refresh();
    }
}

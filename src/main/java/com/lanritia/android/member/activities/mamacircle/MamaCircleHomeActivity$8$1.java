package com.lanritia.android.member.activities.mamacircle;

class MamaCircleHomeActivity$8$1 implements Runnable {
    final MamaCircleHomeActivity$8 receiver;

    MamaCircleHomeActivity$8$1(MamaCircleHomeActivity$8 receiver) {
        this.receiver = receiver;
    }

    /**
     * Started through listView.post, so the refresh runs on the UI thread.
     */
    @Override
    public void run() {
        receiver.activity.listView.refresh();
    }
}

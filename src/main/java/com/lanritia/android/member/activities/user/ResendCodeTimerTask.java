/*
 * Timer task for the resend countdown. Each tick runs on the Timer's thread and only posts message
 * 0 to the activity's handler, which does the UI work.
 */
package com.lanritia.android.member.activities.user;

import java.util.TimerTask;

class ResendCodeTimerTask extends TimerTask {

    final FillVerifyCodeActivity activity;

    ResendCodeTimerTask(FillVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ticks that arrive while the handler is null are dropped.
        if (activity.countdownHandler != null) {
            activity.countdownHandler.sendEmptyMessage(0);
        }
    }
}

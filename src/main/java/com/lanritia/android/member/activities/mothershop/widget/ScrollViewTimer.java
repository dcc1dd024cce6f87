/*
 * Drives periodic ticks: startTimer swaps in a fresh TimerTickTask that posts an empty message to
 * the Handler every delay milliseconds, starting at once, and stopTimer cancels both timer and
 * task.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.os.Handler;

import java.util.Timer;

class ScrollViewTimer {
	final ScrollViewContainer container;
	private Timer timer;
	private TimerTickTask task;
	private Handler handler;

	public ScrollViewTimer(ScrollViewContainer container, Handler handler) {
	    this.container = container;
        this.handler = handler;
        timer = new Timer();
    }

    public void startTimer(long delay) {
        if (task != null) {
            task.cancel();
            task = null;
        }
        task = new TimerTickTask(this, handler);
        // A cancelled Timer rejects new tasks, so one dropped by stopTimer is rebuilt here.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(task, 0, delay);
    }

    public void stopTimer(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

}

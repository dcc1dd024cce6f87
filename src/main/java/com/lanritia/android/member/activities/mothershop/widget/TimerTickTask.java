/*
 * Timer task whose every run sends an empty message to the Handler, moving each tick from the
 * Timer thread onto the Handler's thread.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.os.Handler;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {
	private Handler handler;
	final ScrollViewTimer owner;

	public TimerTickTask(ScrollViewTimer owner, Handler handler) {
		this.owner=owner;
		this.handler = handler;		
	}
	
	@Override
	public void run() {
		handler.obtainMessage().sendToTarget();
	}
	
}

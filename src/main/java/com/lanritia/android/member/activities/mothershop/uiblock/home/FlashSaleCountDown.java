/*
 * Counts a flash sale down for FlashSaleBlock, writing each tick as two-digit hours, minutes and
 * seconds into the block's views and marking the block finished at zero.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.os.CountDownTimer;

class FlashSaleCountDown extends CountDownTimer {

	final FlashSaleBlock owner;

	public FlashSaleCountDown(FlashSaleBlock owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Example: 3725000 ms left gives 3725 s, shown as 01:02:05; hours wrap at 24, so 25 hours
		// show as 01.
		if(owner.active){
			long totalSeconds = millisUntilFinished / 1000;
			final long second = totalSeconds % 60;
			final long minute = totalSeconds / 60 % 60;
			final long hour = totalSeconds / 60 / 60 % 24;
			owner.secondView.setText(second < 10 ? "0" + second : "" + second);
			owner.minuteView.setText(minute < 10 ? "0" + minute : "" + minute);
			owner.hourView.setText(hour < 10 ? "0" + hour : "" + hour);
		}
	}

	@Override
	public void onFinish() {
		owner.finished = true;
		if(owner.listener != null){
			owner.listener.onAction();
		}
		cancel();
	}
}

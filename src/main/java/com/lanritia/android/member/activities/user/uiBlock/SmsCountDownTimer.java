/*
 * Counts down the resend delay for an InputBlock. Each tick writes the whole seconds left into
 * countText, and on finish the count button is reset unless the activity is finishing.
 */
package com.lanritia.android.member.activities.user.uiBlock;

import android.app.Activity;
import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {
	final InputBlock block;

	public SmsCountDownTimer(InputBlock block, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.block = block;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates: 59999 ms shows as 59.
		block.countText.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		cancel();
		// This assumes block.context is an Activity.
		if (!((Activity) block.context).isFinishing()) {// 如果activity正常运行
			block.resetCountButton();
		}

	}
}

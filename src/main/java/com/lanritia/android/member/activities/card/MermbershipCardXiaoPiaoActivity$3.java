package com.lanritia.android.member.activities.card;

import android.os.Handler;

/**
 * Shake handler. It acts only while the card is showing, that is while cardHidden is false.
 */
class MermbershipCardXiaoPiaoActivity$3 implements ShakeListener {
	final MermbershipCardXiaoPiaoActivity activity;

	MermbershipCardXiaoPiaoActivity$3(MermbershipCardXiaoPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {
		if (!this.activity.cardHidden) {
			this.activity.startExchange();
			// Listening pauses until the delayed runnable re-registers it, so one shake starts one
			// exchange while the phone vibrates.
			this.activity.shakeDetector.unregisterSensor();
			this.activity.vibrate();

			// 2秒后停止震动并重新监听摇动
			Handler h = new Handler();
			h.postDelayed(new MermbershipCardXiaoPiaoActivity$3$1(this), 2000L);
		}
	}
}

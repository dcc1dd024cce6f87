package com.lanritia.android.member.activities.card;

/**
 * Runs 2 s after a handled shake. It stops any vibration still going and resumes shake listening.
 */
class MermbershipCardXiaoPiaoActivity$3$1 implements Runnable {
	final MermbershipCardXiaoPiaoActivity$3 owner;

	MermbershipCardXiaoPiaoActivity$3$1(MermbershipCardXiaoPiaoActivity$3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.vibrator.cancel();
		this.owner.activity.shakeDetector.registerSensor();
	}
}

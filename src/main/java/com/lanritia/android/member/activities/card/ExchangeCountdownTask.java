/*
 * Ticks once a second on a Timer thread and hands all UI work to the activity's UI thread, which
 * counts extraInt down, shows it and polls the code status.
 */
package com.lanritia.android.member.activities.card;

import com.lanritia.android.member.domain.point.ExchangeCodeStatusReq;

import java.util.TimerTask;

class ExchangeCountdownTask extends TimerTask {
	final MermbershipCardXiaoPiaoActivity activity;

	ExchangeCountdownTask(MermbershipCardXiaoPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			cancel();
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.extraInt--;
				if (activity.extraInt >= 0) {
					activity.secondText.setText("" + activity.extraInt);
					activity.invisibleSecondText.setText("" + activity.extraInt);
				}
				//如果果不为负数，则每五秒去查询一次兑换状态。
				if (activity.extraInt >= 0) {
					// If extraInt starts at 120, the first tick makes it 119, so polls happen at
					// 115, 110, … down to 0. The timer itself is cancelled once extraInt reaches
					// -3.
					if (activity.extraInt % 5 == 0) {
						ExchangeCodeStatusReq req = new ExchangeCodeStatusReq();
						req.setExchangeCode(activity.extraString);
						new ExchangeCodeStatusTask(activity, activity).execute(req);
					}
				}
				if (activity.extraInt <= -3) {
					activity.countdownTimer.cancel();
				}
			}
		});
	}
}

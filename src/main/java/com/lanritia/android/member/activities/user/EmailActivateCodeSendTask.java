/*
 * Sends an e-card activation request from the email-login code screen and, on code "100", starts
 * the resend countdown on that activity. The task writes the activity's countdownTimer,
 * countdownTask and countdownSeconds fields directly. EmailResendCountdownTask then posts to the
 * activity's handler on each tick.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;

import com.lanritia.android.member.activities.DialogRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.UserActivateECardReq;
import com.lanritia.android.member.util.ToastUtil;

import java.util.Timer;

class EmailActivateCodeSendTask extends DialogRequestTask {

	public EmailActivateCodeSendTask(
			InputAuthenticateCodeForEmailLoginActivity activity, Activity ctx) {
		super(ctx);
		this.activity3 = activity;
	}

	/**
	 * the activity
	 */
	final InputAuthenticateCodeForEmailLoginActivity activity3;

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return UserApi.getInstance(activity3.getApplicationContext()).activateECardV200((UserActivateECardReq) req);
	}

	@Override
	protected void handleResponse(BaseRes result) {
		if (activity3.isFinishing()) {
			return;
		}
		closeProgressDialog();
		if ("100".equals(result.getCode())) {
			ToastUtil.showLongToast(result);
			// Timer.schedule with delay 200 and period 1000 fires the first tick 200 ms after
			// scheduling, then every 1000 ms. countdownSeconds is set to 60 right after
			// scheduling, before that first tick is due.
			activity3.countdownTimer = new Timer();
			activity3.countdownTask = new EmailResendCountdownTask(activity3);
			activity3.countdownTimer.schedule(activity3.countdownTask, 200, 1000);
			activity3.countdownSeconds = 60;
		} else {
			ToastUtil.showLongToast(result);
		}
	}
}

/*
 * Resends the e-card login request from the third-party code screen and, on code "100", restarts
 * that screen's countdown. Other codes only toast. The task writes the activity's countdownTimer,
 * countdownTask and countdownSeconds fields directly. ResendCountdownTask then ticks 200 ms after
 * scheduling and every 1000 ms after that.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;

import com.lanritia.android.member.activities.DialogRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.LoginWithPhoneToECardReq;
import com.lanritia.android.member.util.ToastUtil;

import java.util.Timer;

class ThirdPartyCodeSendTask extends DialogRequestTask {

	public ThirdPartyCodeSendTask(
			InputAuthenticateCodeFor3rdPartyLoginActivity activity2,
			Activity ctx) {
		super(ctx);
		this.activity2 = activity2;
	}

	/**
	 * the activity
	 */
	final InputAuthenticateCodeFor3rdPartyLoginActivity activity2;

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return UserApi.getInstance(activity2.getApplicationContext()).loginByECard((LoginWithPhoneToECardReq) req);
	}

	@Override
	protected void handleResponse(BaseRes result) {
		if (activity2.isFinishing()) {
			return;
		}
		closeProgressDialog();
		if ("100".equals(result.getCode())) {
			ToastUtil.showLongToast(result);
			activity2.countdownTimer = new Timer();
			activity2.countdownTask = new ResendCountdownTask(activity2);
			activity2.countdownTimer.schedule(activity2.countdownTask, 200, 1000);
			// Set just after scheduling; the first tick is due 200 ms later and should find 60.
			activity2.countdownSeconds = 60;
		} else {
			ToastUtil.showLongToast(result);
		}
	}
}

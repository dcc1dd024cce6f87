/*
 * Sends the same e-card activation call as the code-send task. On code "100" it treats
 * verification as done: it marks the user as associated, stores the activity's mobile, clears the
 * third-party flag and calls openMain. Both outcomes show the response as a toast, and only
 * success changes stored user state.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.UserActivateECardReq;
import com.lanritia.android.member.util.ToastUtil;

class EmailActivateVerifyTask extends BaseRequestTask {

	public EmailActivateVerifyTask(
			InputAuthenticateCodeForEmailLoginActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	/**
	 * the activity
	 */
	final InputAuthenticateCodeForEmailLoginActivity activity;

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return UserApi.getInstance(activity.getApplicationContext()).activateECardV200((UserActivateECardReq) req);
	}

	@Override
	protected void handleResponse(BaseRes result) {
		if (activity.isFinishing()) {
			return;
		}
		closeProgressDialog();
		if (!result.getCode().equals("100")) {
			ToastUtil.showLongToast(result);
		} else {
			ToastUtil.showLongToast(result);
			// The three state writes all happen before openMain, so they are in place when
			// navigation starts.
			UserInfo.getInstance(activity.getApplicationContext()).setAsso(true);
			UserInfo.getInstance(activity.getApplicationContext()).setMobile(activity.mobile);
			ProcessInfo.getInstance(activity.getApplicationContext()).setLoginFromThirdParty(false);

			activity.openMain();
		}
	}
}

/*
 * Submits the e-card login for the third-party code screen. On code "100" it marks the user as
 * associated, stores the mobile taken from the activity's requestFactory request, and passes the
 * BaseLoginRes to saveBasicUserInfoAndJumpProcess. Both outcomes show the response as a toast.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.domain.user.LoginWithPhoneToECardReq;
import com.lanritia.android.member.util.ToastUtil;

class ThirdPartyLoginVerifyTask extends BaseRequestTask {

	public ThirdPartyLoginVerifyTask(
			InputAuthenticateCodeFor3rdPartyLoginActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	/**
	 * the activity
	 */
	final InputAuthenticateCodeFor3rdPartyLoginActivity activity;

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return UserApi.getInstance(activity.getApplicationContext()).loginByECard((LoginWithPhoneToECardReq) req);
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

			UserInfo.getInstance(activity.getApplicationContext()).setAsso(true);
			// The mobile comes from the stored request rather than the response, so requestFactory
			// must still hold the request that was sent.
			UserInfo.getInstance(activity.getApplicationContext()).setMobile(activity.requestFactory.getReq().getMobile());
			
			activity.saveBasicUserInfoAndJumpProcess((BaseLoginRes)result);
		}
	}
}

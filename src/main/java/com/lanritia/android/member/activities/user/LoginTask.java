/*
 * Performs login for LoginActivityNew, and the activity's mode chooses the API. Mode 1 sends an
 * SMS-code login with a CrmMemberLoginReq, mode 2 sends a normal login with a LoginReq, and any
 * other mode yields null. On code "100" it hides loading, clears the third-party flag, moves login
 * type 1 to 2, and hands the BaseLoginRes to saveBasicUserInfoAndJumpProcess.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;

import com.lanritia.android.member.activities.DialogRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.sso.LoginReq;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.domain.user.CrmMemberLoginReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;

class LoginTask extends DialogRequestTask {

	public LoginTask(LoginActivityNew ctx, Activity activity) {
		super(activity);
		this.loginActivity = ctx;
	}

	/**
	 * the activity
	 */
	final LoginActivityNew loginActivity;

	@Override
	protected BaseRes doRequest(BaseReq req) {
		// The request passed in must match the mode, because each branch casts it to that mode's
		// request type.
		if (loginActivity.mode == 1) {
			return UserApi.getInstance(loginActivity.getApplicationContext()).loginByMobileSmsCode((CrmMemberLoginReq) req);
		} else if (loginActivity.mode == 2) {
			return UserApi.getInstance(loginActivity.getApplicationContext()).normalLogin((LoginReq) req);
		}
		return null;
	}

	@Override
	protected void handleResponse(BaseRes result) {
		// The dialog close and both activity flags run before the finishing and null checks, so
		// they happen even when the response is dropped.
		closeProgressDialog();
		loginActivity.exitOnBack = false;
		loginActivity.requesting = false;
		if(loginActivity.isFinishing()) {
			return;
		}
		if(result == null) {
			return;
		}
		if ("100".equals(result.getCode())) {
			loginActivity.hideLoading();
			ProcessInfo.getInstance(loginActivity.getApplicationContext()).setLoginFromThirdParty(false);
			// Only login type 1 is changed to 2; any other value is left as it is.
			if(1 == BasicApplication.getInstance().getLoginType()){
				BasicApplication.getInstance().setLoginType(2);
			}

			loginActivity.saveBasicUserInfoAndJumpProcess((BaseLoginRes)result);
		} else {
			ToastUtil.showLongToast(result);
		}
	}
}

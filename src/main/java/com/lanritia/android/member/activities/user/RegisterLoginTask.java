/*
 * Runs a username/password login through UserApi for RegisterActivityNew after registration. On
 * code "100" it clears the register and third-party flags in ProcessInfo and hands the
 * BaseLoginRes to saveBasicUserInfoAndJumpProcess; other codes show the response as a toast.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;

import com.lanritia.android.member.activities.DialogRequestTask;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.sso.LoginReq;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.util.ToastUtil;

class RegisterLoginTask extends DialogRequestTask {
	final RegisterActivityNew registerActivity;

	public RegisterLoginTask(RegisterActivityNew registerActivity, Activity activity) {
		super(activity);
		this.registerActivity=registerActivity;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		UserApi userClient = UserApi.getInstance(registerActivity.getApplicationContext());
		return userClient.normalLogin((LoginReq) request);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		closeProgressDialog();
		// These flags reset before the finishing check, so they are cleared after every response,
		// even a null one.
		registerActivity.exitOnBack = false;
		registerActivity.requesting=false;
		if(registerActivity.isFinishing()) {
			return;
		}

		// A null response only closes the dialog and resets the flags, with no toast.
		if (response != null) {
			if ("100".equals(response.getCode())) {
				registerActivity.hideLoading();
				// Both ProcessInfo flags are cleared before saveBasicUserInfoAndJumpProcess runs.
				ProcessInfo.getInstance(registerActivity.getApplicationContext()).setFromRegister(false);
				ProcessInfo.getInstance(registerActivity.getApplicationContext()).setLoginFromThirdParty(false);
				registerActivity.saveBasicUserInfoAndJumpProcess((BaseLoginRes) response);
			} else {
				ToastUtil.showLongToast(response);
			}
		}
	}
	
	
}

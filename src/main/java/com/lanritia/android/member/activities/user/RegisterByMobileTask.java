/*
 * Registers an account with a mobile number and SMS code through UserApi for RegisterActivityNew.
 * On a response coded "100" it hides loading, resets the input block, then logs in with the same
 * mobile and password through the activity's RegisterLoginTask and records login type 2; other
 * codes show the response as a toast.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.DialogRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.sso.LoginReq;
import com.lanritia.android.member.domain.user.RegisterByMobileReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.util.ToastUtil;

class RegisterByMobileTask extends DialogRequestTask {
	final RegisterActivityNew registerActivity;

	public RegisterByMobileTask(RegisterActivityNew registerActivity, Activity activity) {
		super(activity);
		this.registerActivity=registerActivity;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		// The cast assumes callers pass a RegisterByMobileReq; any other request type throws
		// ClassCastException.
		return UserApi.getInstance(activity).registerByMobileSmsCode((RegisterByMobileReq) request);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		// The dialog closes before the finishing check, so it is dismissed even when the activity
		// is going away.
		closeProgressDialog();
		if(registerActivity.isFinishing()) {
			return;
		}

		if ("100".equals(response.getCode())) {
			registerActivity.hideLoading();
			registerActivity.inputBlock.reset();
			// An AsyncTask can run only once, so a finished login task is replaced for a later success.
			if(registerActivity.welcomeHelper==null
					|| registerActivity.welcomeHelper.getStatus() == AsyncTask.Status.FINISHED) {
				registerActivity.welcomeHelper = new RegisterLoginTask(registerActivity, registerActivity);
			}
			LoginReq loginReq = new LoginReq();
			// Login reuses the mobile and password fields the user registered with.
			loginReq.setUsername(registerActivity.mobileInput.getText().toString());
			loginReq.setPassword(registerActivity.passwordInput.getText().toString());
			registerActivity.welcomeHelper.showProgressDialog(R.string.doing_req_message);
			registerActivity.welcomeHelper.execute(loginReq);
			// 保存当前是手机注册的
			BasicApplication.getInstance().setLoginType(2);
		} else {
			ToastUtil.showLongToast(response);
		}
	}
}

/*
 * Checks the SMS code for the password-reset flow of FillVerifyCodeActivityForNewGetPWD through
 * UserApi. On code "100" with a true result, it opens SetPasswordActivity with type 2, the mobile
 * and picCode from the launching intent, and the typed code. A false result shows a wrong-code
 * toast, and any other reply is shown as a toast.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.user.req.VerifyMobileSmsCodeReq;
import com.lanritia.android.member.activities.user.resbean.VerifyMobileSmsCodeRes;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 
 * @类名 VerifyMobileCodeRequestTask
 * @功能描述 校验短信验证码
 *
 */
class VerifyMobileCodeRequestTask extends  BaseRequestTask{
	
	final FillVerifyCodeActivityForNewGetPWD activity;
	
	public VerifyMobileCodeRequestTask(FillVerifyCodeActivityForNewGetPWD act,Context context) {
		super(context);
		activity=act;
	}

	@Override
	protected BaseRes doRequest(BaseReq param) {
		return UserApi.getInstance(mContext).verifyMobileSmsCode((VerifyMobileSmsCodeReq) param);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		// Casts mContext to Activity, so the context passed to the constructor must be an
		// Activity.
		if(!((Activity) mContext).isFinishing()){
			closeProgressDialog();
			// A null response skips this branch and goes to the toast below.
			if (response!=null&&"100".equals(response.getCode())) {
				VerifyMobileSmsCodeRes res=(VerifyMobileSmsCodeRes)response;
				if(res.getBool()){
					activity.startActivity(new Intent(activity, SetPasswordActivity.class).putExtra("type",2)
							.putExtra("mobile", activity.getIntent().getStringExtra("mobile"))
							.putExtra("picCode", activity.getIntent().getStringExtra("picCode"))
							.putExtra("validateCode", activity.code)
							);
				}else{
					ToastUtil.showLongToast("验证码填写错误");
				}
			} else {
				ToastUtil.showLongToast(response);
			}
		}
	}

}

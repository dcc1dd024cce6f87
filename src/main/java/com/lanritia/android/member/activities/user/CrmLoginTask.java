/*
 * Runs a mobile login request for InputMobileForEmailLoginActivity and, on response code "100",
 * moves the user on to FillVerifyCodeActivity. doRequest runs first and records the request's
 * mobile in the mobile field. handleResponse must therefore follow it on the same task instance to
 * pass that number on.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.CrmMemberLoginReq;
import com.lanritia.android.member.util.ToastUtil;

class CrmLoginTask extends BaseRequestTask {
	/**
	 * Filled by doRequest; it stays empty if handleResponse runs without a prior doRequest call on
	 * this instance.
	 */
	String mobile = "";

	public CrmLoginTask(InputMobileForEmailLoginActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
		
	}

	/**
	 * the activity
	 */
	final InputMobileForEmailLoginActivity activity;

	@Override
	protected BaseRes doRequest(BaseReq req) {
		mobile = ((CrmMemberLoginReq) req).getMobile();
		return UserApi.getInstance(activity.getApplicationContext()).mobileLogin((CrmMemberLoginReq) req);
	}

	@Override
	protected void handleResponse(BaseRes result) {
		// Once the activity is finishing, all UI work is skipped, including closing the progress
		// dialog.
		if (activity.isFinishing()) {
			return;
		}
		closeProgressDialog();

		// On "100" the third-party flag is cleared and the intent carries the mobile recorded in
		// doRequest and type "by_login"; any other code is shown as a long toast.
		if ("100".equals(result.getCode())) {
			ProcessInfo.getInstance(activity.getApplicationContext()).setLoginFromThirdParty(false);
			Intent intent = new Intent(activity, FillVerifyCodeActivity.class);
			intent.putExtra("mobile", mobile);
			intent.putExtra("type", "by_login");
			activity.startActivity(intent);
		} else {
			ToastUtil.showLongToast(result);
		}
	}
}

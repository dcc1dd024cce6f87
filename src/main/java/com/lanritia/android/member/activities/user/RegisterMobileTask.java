/*
 * Sends a mobile registration request for RegisterSuggestActivity. When the response code is "100"
 * or "101" it opens FillVerifyCodeActivity with the mobile from the activity's own intent and type
 * "by_register", then closes the activity; other codes show the response as a toast.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.RegisterByMobileReq;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.util.ToastUtil;

class RegisterMobileTask extends BaseRequestTask {
	final RegisterSuggestActivity activity;
	public RegisterMobileTask(RegisterSuggestActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		// Other request types get null instead of a network call.
		if (request instanceof RegisterByMobileReq) {
			return UserApi.getInstance(activity.getApplicationContext()).registerByMobile((RegisterByMobileReq) request);
		}
		return null;
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if(activity.isFinishing()) {
			return;
		}
		closeProgressDialog();
		if (response.getCode().equals("100") || response.getCode().equals("101")) {
			// The mobile comes from the launching intent, not from the request, so it is null if
			// the activity was started without a "mobile" extra.
			String mobile=activity.getIntent().getStringExtra("mobile");
			Intent intent = new Intent();
			intent.putExtra("mobile", mobile);
			intent.putExtra("type", "by_register");
			intent.setClass(activity.getApplicationContext(), FillVerifyCodeActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			ToastUtil.showLongToast(response);
		}
	}	
}

/*
 * Runs a background request for the user's basic info and passes a successful login-style reply to
 * the owning UserInfo for storage. The reply is handled unless the UserInfo's context is an
 * Activity that is finishing.
 */
package com.lanritia.android.member.bean.info;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;

class TaskUserBasicInfo extends BaseRequestTask {

	final UserInfo userInfo;

	public TaskUserBasicInfo(UserInfo userInfo, Context context) {
		super(context);
		this.userInfo = userInfo;
	}

	@Override
	protected BaseRes doRequest(BaseReq baseRequest) {
		// The API is built from the UserInfo's context, not from the context passed to the
		// constructor.
		return UserApi.getInstance(userInfo.context).getUserBasicInfo(baseRequest);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		// 判断activity是否存活
		if (userInfo.context == null || !(userInfo.context instanceof Activity) 
				|| !((Activity) userInfo.context).isFinishing()) {
			super.closeProgressDialog();

			// The reply is stored only when it is a BaseLoginRes with code "100". Any other reply
			// is dropped after the progress dialog closes.
			if (response == null
					|| TextUtils.isEmpty(response.getCode())
					|| !response.getCode().equals("100")||!(response instanceof BaseLoginRes)) {
				return;
			}
	
			userInfo.saveResponseInfoIntoApplication(response);
		}
	}

}

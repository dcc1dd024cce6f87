/*
 * Request task that sends a BindClientIdReq through SystemApi. On code 100 it marks the client id
 * as bound in BasicApplication; any other code is logged together with the response description.
 */
package com.lanritia.android.member.getui;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.SystemApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

/**
 * 把个推的ClientId绑定到当前会员
 */
public class TaskBindClientId extends BaseRequestTask {

	public TaskBindClientId(Context context) {
		super(context);
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		// The cast expects the caller to pass a BindClientIdReq; any other BaseReq type throws
		// ClassCastException here.
		return SystemApi.getInstance(mContext).bindClientId((BindClientIdReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if ("100".equals(res.getCode())) {
			BasicApplication.getInstance().setClientIdBound(true);
		} else {
			LogUtil.error("PushNotification", "Ge Tui bind ClientId failed: " + res.getDesc());
		}
	}
}

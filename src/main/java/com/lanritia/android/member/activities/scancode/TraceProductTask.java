/*
 * Sends a product trace request through SystemApi. On code "100" it passes the returned result URL
 * to the activity's openEventDetails. Nothing runs once the activity is finishing.
 */
package com.lanritia.android.member.activities.scancode;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.sys.TraceProductReq;
import com.lanritia.android.member.domain.sys.TraceProductRes;
import com.lanritia.android.member.api.SystemApi;
import com.lanritia.android.member.util.ToastUtil;

class TraceProductTask extends BaseRequestTask {

	final InputScanCodeManuallyActivity activity;

	public TraceProductTask(InputScanCodeManuallyActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {

		// The cast expects a TraceProductReq, and any other request type throws
		// ClassCastException.
		return SystemApi.getInstance(activity.getApplicationContext()).traceProduct(
				(TraceProductReq) request);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if (!activity.isFinishing()) {
			// Only "100" opens the result URL. Any other code shows the
			// server message as a toast and stays.
			if ("100".equals(response.getCode())) {
				TraceProductRes result = (TraceProductRes) response;
				// 跳到溯源界面
				activity.openEventDetails(result.getResultUrl());
			} else {
				ToastUtil.showLongToast(response.getDesc());
			}
		}
	}
}

/*
 * Sends a PrdPointReq for a typed product code through PointApi. On success it opens
 * ScanResultActivity with the product's name, points, serial number and terminal code, plus the
 * entered code and the activity's ordId. The request object comes from the caller, so this task
 * only chooses the API call and reacts to the response.
 */
package com.lanritia.android.member.activities.scancode;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.PrdPointReq;
import com.lanritia.android.member.domain.point.PrdPointRes;
import com.lanritia.android.member.api.PointApi;
import com.lanritia.android.member.util.ToastUtil;

class PrdPointTask extends BaseRequestTask {

	final InputScanCodeManuallyActivity activity;
	private final String pointCode;

	public PrdPointTask(InputScanCodeManuallyActivity activity, Context context, String code) {
		super(context);
		this.activity = activity;
		this.pointCode = code;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {

		// The cast expects a PrdPointReq, and any other request type throws ClassCastException.
		return PointApi.getInstance(activity.getApplicationContext()).getPrdPoint((PrdPointReq) request);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		// Skips all UI work if the activity is already closing, because the response can arrive
		// after the user has left.
		if (!activity.isFinishing()) {
			if ("100".equals(response.getCode())) {
				PrdPointRes result = (PrdPointRes) response;
				Intent intent = new Intent(activity, ScanResultActivity.class);
				intent.putExtra("name", result.getPrdName());
				intent.putExtra("point", result.getPrdPoint());
				intent.putExtra("seri", result.getSeriNum());
				intent.putExtra("temn", result.getTermCode());
				intent.putExtra("code", pointCode);
				intent.putExtra("ordId", activity.ordId);
				intent.putExtra("from", 1);
				activity.startActivity(intent);
				// The input screen is finished, so going back from the result does not return to
				// it.
				activity.finish();
			} else {
				// Any code other than "100" shows the server's description and keeps the user on
				// the input screen.
				ToastUtil.showLongToast(response.getDesc());
			}
		}
	}
}

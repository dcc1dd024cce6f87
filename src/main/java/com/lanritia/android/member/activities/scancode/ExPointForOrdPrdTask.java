/*
 * Sends an exchange-points request for an order product through PointApi in the task's request
 * step, then drives ScanResultActivity from the response: code "100" selects result view 3, and
 * any other code stores the description in errorDesc, toasts it and selects result view 4.
 */
package com.lanritia.android.member.activities.scancode;

import android.content.Context;
import android.widget.Toast;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.ExPointForOrdPrdReq;
import com.lanritia.android.member.api.PointApi;

class ExPointForOrdPrdTask extends BaseRequestTask {

	final ScanResultActivity activity;

	public ExPointForOrdPrdTask(ScanResultActivity scanResultActivity, Context context) {
		super(context);
		this.activity = scanResultActivity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return PointApi.getInstance(activity.getApplicationContext()).exchangePointForOrderProduct(
				(ExPointForOrdPrdReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		// Once the activity is finishing, all UI work is skipped, so a late response never touches
		// a closing screen.
		if (activity.isFinishing())
			return;
		if ("100".equals(res.getCode())) {
			activity.showResult(3);
		} else {
			activity.errorDesc = res.getDesc();
			Toast.makeText(activity.getApplicationContext(), res.getDesc(), Toast.LENGTH_LONG).show();
			activity.showResult(4);
		}
	}
}

/*
 * Requests a product's points through PointApi and acts on the result code while the scanner is
 * still open. On "100" it opens ScanResultActivity with the product name, points, serial number
 * and terminal code from the response, plus the scanner's scanCode and ordId. Any other code shows
 * the description, stops scanning and restarts the scanner with scan type 6, keeping the current
 * ordId.
 */
package com.lanritia.android.member.zbar;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.scancode.ScanResultActivity;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.PrdPointReq;
import com.lanritia.android.member.domain.point.PrdPointRes;
import com.lanritia.android.member.api.PointApi;
import com.lanritia.android.member.util.ToastUtil;

class PrdPointTask extends BaseRequestTask {
	
	final CaptureActivity activity;

	public PrdPointTask(CaptureActivity captureActivity, Context context) {
		super(context);
		this.activity = captureActivity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return PointApi.getInstance(activity.getApplicationContext())
				.getPrdPoint((PrdPointReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if(!activity.isFinishing()){
		
			if ("100".equals(res.getCode())) {

				PrdPointRes resb = (PrdPointRes) res;
				Intent intent = new Intent(activity, ScanResultActivity.class);
				intent.putExtra("name", resb.getPrdName());
				intent.putExtra("point", resb.getPrdPoint());
				intent.putExtra("seri", resb.getSeriNum());
				intent.putExtra("temn", resb.getTermCode());
				intent.putExtra("code", activity.scanCode);
				intent.putExtra("ordId", activity.ordId);
				intent.putExtra("from", 0);
				// The activity is started for a result with request code 38, and the scanner is
				// not finished, so Android delivers that result back to this same scanner
				// instance.
				activity.startActivityForResult(intent,38);

			} else {
				ToastUtil.showLongToast(res.getDesc());
				activity.stopScan();
				new RestartCaptureTask(activity,6,activity.ordId).execute("");
			}
		
		}
	
	}

}

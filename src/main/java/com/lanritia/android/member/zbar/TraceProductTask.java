/*
 * Asks SystemApi to trace a scanned product and acts on the reply while the scanner is still open.
 * A code of "100" shows the returned result URL on the scanner through showResultUrl, and the
 * scanner is not finished. Any other code shows the description as a toast, stops scanning and
 * restarts the scanner with scan type 39.
 */
package com.lanritia.android.member.zbar;

import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.sys.TraceProductReq;
import com.lanritia.android.member.domain.sys.TraceProductRes;
import com.lanritia.android.member.api.SystemApi;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 扫码溯源接口
 * 
 * 
 */
class TraceProductTask extends BaseRequestTask {
	final CaptureActivity activity;

	public TraceProductTask(CaptureActivity captureActivity, Context context) {
		super(context);
		this.activity = captureActivity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return SystemApi.getInstance(activity.getApplicationContext())
				.traceProduct((TraceProductReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		if(!activity.isFinishing()){
	
			if ("100".equals(res.getCode())) {

				TraceProductRes resb = (TraceProductRes) res;

				activity.showResultUrl(resb.getResultUrl());

			} else {
				ToastUtil.showLongToast(res.getDesc());
				activity.stopScan();
				new RestartCaptureTask(activity,39).execute("");
			}
		
		}
	
	}

}

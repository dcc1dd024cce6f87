/*
 * Sends a bookmark-code request through PointApi and routes the scanner screen by the result code
 * of the response. A code of "100" opens HtmlBookMarksActivity with the returned content and
 * gained points and closes the scanner. Any other code shows the description as a toast, stops
 * scanning and runs RestartCaptureTask to reopen the scanner with its current scan type.
 */
package com.lanritia.android.member.zbar;

import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.regpoint.HtmlBookMarksActivity;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.BookMarksCodeReq;
import com.lanritia.android.member.domain.point.BookMarksCodeRes;
import com.lanritia.android.member.api.PointApi;
import com.lanritia.android.member.util.ToastUtil;

class BookMarksCodeTask extends BaseRequestTask {
	final CaptureActivity activity;
	
	public BookMarksCodeTask(CaptureActivity captureActivity, Context context) {
		super(context);
		this.activity = captureActivity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return PointApi.getInstance(activity.getApplicationContext())
				.getBookMarksCode((BookMarksCodeReq) req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		// Nothing happens once the scanner is already finishing, so no new screen or toast is
		// started from a closing activity.
		if(!activity.isFinishing()){
		
			if ("100".equals(res.getCode())) {
				String content = ((BookMarksCodeRes) res).getContent();
				String gotPoint = ((BookMarksCodeRes) res).getGotPoint();
				Intent intent = new Intent(activity, HtmlBookMarksActivity.class);
				intent.putExtra("getPoint", gotPoint);
				intent.putExtra("content", content);
				activity.startActivity(intent);
				activity.finish();
			} else {
				ToastUtil.showLongToast(res.getDesc());
				activity.stopScan();
				new RestartCaptureTask(activity,activity.scanType).execute("");
			}
		
		}
	}

}

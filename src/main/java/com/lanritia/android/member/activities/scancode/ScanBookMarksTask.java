/*
 * Looks up a bookmark code through PointApi. When the server answers "100", it opens
 * HtmlBookMarksActivity with the returned content and gotPoint value and closes the input screen.
 * Any other code shows the server's description as a long toast. Nothing runs once the activity is
 * finishing.
 */
package com.lanritia.android.member.activities.scancode;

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

class ScanBookMarksTask extends BaseRequestTask {
	final InputScanCodeManuallyActivity activity;
	public ScanBookMarksTask(InputScanCodeManuallyActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {

		// The request must be a BookMarksCodeReq, or the cast throws.
		return PointApi.getInstance(activity.getApplicationContext())
				.getBookMarksCode((BookMarksCodeReq) request);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if (!activity.isFinishing()) {
			if ("100".equals(response.getCode())) {
				
				String url = ((BookMarksCodeRes) response).getContent();
				String gotPoint = ((BookMarksCodeRes) response).getGotPoint();
				
				Intent intent = new Intent(activity,HtmlBookMarksActivity.class);
				// Renaming these extra keys breaks any reader that looks them up by name.
				intent.putExtra("getPoint", gotPoint);
				intent.putExtra("content", url);
				activity.startActivity(intent);
				activity.finish();
			} else {
				ToastUtil.showLongToast(response.getDesc());
			}
		}
	}
}

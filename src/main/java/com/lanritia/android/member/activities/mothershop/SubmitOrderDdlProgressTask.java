/*
 * Runs a check request before an order is placed for SubmitOrderActivityForDDL. The constructor
 * shows a cancelable progress dialog. doRequest calls the shop API's test endpoint and stores the
 * result on the activity. handleResponse then either goes on to submit the order or resets the
 * bottom bar and shows the server's description. Nothing is done at all if the activity is
 * finishing.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.ProgressDialog;
import android.content.Context;

import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.util.ToastUtil;

class SubmitOrderDdlProgressTask extends BaseRequestTask {
	final SubmitOrderActivityForDDL activity;
	/** 进度条 */
	ProgressDialog progressDialog;

	public SubmitOrderDdlProgressTask(SubmitOrderActivityForDDL activity, Context context) {
		super(context);
		this.activity = activity;
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage("处理中,请稍后…");
		progressDialog.show();
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		// The result is written to activity.baseRes, and handleResponse reads it from there rather
		// than from its res parameter.
		activity.baseRes = (ShopApi2.getInstance(activity.getApplicationContext()).testJsonData(req));
		return activity.baseRes;
	}

	@Override
	protected void handleResponse(BaseRes res) {
		// The dialog is only dismissed inside this branch, so it is not closed if the activity is
		// finishing.
		if (!activity.isFinishing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// activity.baseRes must be non-null here, because getCode is called on it without a
			// check. Only code "100" lets the order go on to submission.
			if(activity.baseRes.getCode().equals("100")){
				activity.submitOrder();
			}else{
				// Resetting the bottom bar on failure lets the user try to submit again.
				activity.bottomBar.reset();
				ToastUtil.showLongToast(activity.baseRes.getDesc(), activity.getBaseContext());
			}
		}
	}
}

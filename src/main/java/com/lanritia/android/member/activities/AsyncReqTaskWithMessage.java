/*
 * Activity-bound variant of the request task that hands every result, null included, straight to
 * handleResponse, with no relogin check. It shows a spinner ProgressDialog with a string-resource
 * message, skips showing it while the activity is finishing, and closes it on cancel.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.util.LogUtil;

public abstract class AsyncReqTaskWithMessage extends AsyncTask<BaseReq, Void, BaseRes> {
	protected ProgressDialog mProgressDialog;
	protected Activity mContext;
	

	protected abstract BaseRes doRequest(BaseReq baseReq);

	protected abstract void handleResponse(BaseRes baseRes);
	
	public AsyncReqTaskWithMessage(Activity context) {
		this.mContext = context;
	}
	
	@Override
	protected BaseRes doInBackground(BaseReq... params) {
		return doRequest(params[0]);
	}

	@Override
	public void onPostExecute(BaseRes baseRes) {
		handleResponse(baseRes);
	}
	
	public void displayProgressDialog(int Message) {
		
		// Any failure building or showing the dialog, such as an invalid resource id, is logged
		// and not rethrown.
		try {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(mContext.getResources().getString(Message));	
			mProgressDialog.setCancelable(true);
			if (!mContext.isFinishing()) {
				mProgressDialog.show();
			}
		} catch (Exception e) {
			LogUtil.error("AlertDialog", " Exception:" + e.getMessage());
		}
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		closeProgressDialog();
	}

	public void closeProgressDialog() {
		// mContext must be non-null here, since it is dereferenced without a check.
		if (mProgressDialog != null && !mContext.isFinishing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}

}

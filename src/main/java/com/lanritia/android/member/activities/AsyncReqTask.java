/*
 * Runs a request in the background and passes the result to the subclass. doRequest runs off the
 * main thread, and onPostExecute then screens the result on the main thread. A null result or one
 * with an empty code is dropped. Codes L3, 602 and QZ101 log the user out, open the login screen
 * and show a toast instead of calling handleResponse. Subclasses can show and close a
 * LoadingDialog around the call, and cancelling the task closes it.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.user.LoginActivityNew;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.LoadingDialog;

public abstract class AsyncReqTask extends AsyncTask<BaseReq, Void, BaseRes> {
	protected LoadingDialog mProgressDialog;
	protected Context mContext;
	private Handler mHandler;

	protected abstract BaseRes doRequest(BaseReq baseReq);
	protected abstract void handleResponse(BaseRes baseRes);

	
	public AsyncReqTask(Context context) {
		this.mContext = context;
	}
	
	@Override
	protected BaseRes doInBackground(BaseReq... params) {
		// Only the first request given to execute is used; calling execute with no arguments
		// throws.
		return doRequest(params[0]);
	}
	
	@Override
	public void onPostExecute(BaseRes baseRes) {
		if(baseRes != null && !TextUtils.isEmpty(baseRes.getCode())){
			if (isNeedToRelogin(baseRes)) {
				// 清除登录上下文
				BasicApplication.getInstance().logout();
				goToLoginHomepage();
				ToastUtil.showLongToast("错误代码: " + baseRes.getCode() + " ,\n " + mContext.getResources().getString(R.string.tgt_null_warning));
			} else {
				handleResponse(baseRes);
			}
		}
	}
	
	public void goToLoginHomepage() {
		// NEW_TASK lets this start from a non-Activity context; CLEAR_TOP with SINGLE_TOP reuses
		// an existing login screen and removes the screens above it.
		Intent i = new Intent(mContext, LoginActivityNew.class);
		//Intent.FLAG_ACTIVITY_CLEAR_TOP : Redisplay an existing instance of LoginActivity.
		//Intent.FLAG_ACTIVITY_SINGLE_TOP : Redisplay an existing instance of OtherActivity in the case a task which root activity is LoginActivity.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
	
	private boolean isNeedToRelogin(BaseRes baseRes) {
		return baseRes.getCode().equals("L3") 
				|| baseRes.getCode().equals("602") 
				|| baseRes.getCode().equals("QZ101");
	}
	
	public void displayProgressDialog(int Message) {
		
		// Any dialog already shown is dismissed first, so repeated calls leave a single dialog on
		// screen.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}

		mProgressDialog = new LoadingDialog(mContext);
		// Zero stands for no string resource and keeps the dialog's default message.
		if(Message != 0){
			mProgressDialog.setMessage(mContext.getResources()
					.getString(Message));	
		}
		
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
	}
	
	public void closeProgressDialog(){
		// The dialog is dismissed only while the host activity is alive; with a non-Activity
		// context or a finishing activity the reference is just dropped.
		if (mProgressDialog != null && mContext != null
				&& (mContext instanceof Activity)
				&& (!((Activity) mContext).isFinishing())) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		closeProgressDialog();
	}
	
	public void setHandler(Handler handler){
		// Stored only for callers to read back through getHandler; nothing in this class posts to
		// it.
		this.mHandler = handler;
	}
	
	public Handler getHandler(){
		return mHandler;
	}

}

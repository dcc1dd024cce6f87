/*
 * Maps integer message codes to progress-dialog and toast updates, shown on whichever activity is
 * still usable. Codes that show progress set a string-resource message and show the dialog. Codes
 * that close it cancel the dialog and drop the reference, so the next show builds a new one from
 * getContext(). Several codes post message 85 back to this handler, which closes the dialog once
 * the current message has been handled.
 */
package com.lanritia.android.member.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.user.LoginActivityNew;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;

public class ProgressHandler extends Handler{
	/**
	 * Checked by showProgress. When this is false, no show request has any effect.
	 */
	private boolean cancelable = true;			//为false时不显示进度对话框
	private Activity activity;
	private ProgressDialog progressDialog;
	public ProgressHandler(Activity activity){
		if (activity != null) {
			this.activity = activity;
			// The login and shop-home activities never get a progress dialog from this handler.
			if(activity instanceof LoginActivityNew) cancelable = false;
			if(activity instanceof MotherShopHomeActivityNew) cancelable = false;
			this.progressDialog = new ProgressDialog(activity);
		}
	}
	public void dismissProgressDialog() {
		if (progressDialog != null){
			progressDialog.cancel();
		}
		// Cleared even when there was no dialog, so the next showProgress always builds a fresh
		// one.
		progressDialog = null;
	}

	public void hideProgress() {
		dismissProgressDialog();
	}

	/**
	 * The dialog is rebuilt only if getContext() returns an Activity. If it falls back to the
	 * application, no dialog is created and the call does nothing.
	 */
	public void showProgress(int resId) {
		if (cancelable){
			if (progressDialog == null) {
				Context context = getContext();
				if(context instanceof Activity) progressDialog = new ProgressDialog((Activity) context);
			}
			// The message text is set only when an activity has been captured. It is read from the
			// application's resources, not the activity's.
			if (progressDialog != null && activity != null) progressDialog.setMessage(BasicApplication.getInstance().getBaseContext().getResources().getString(resId));
			
			// The isShowing check stops a second show() on a dialog that is already visible.
			if (progressDialog != null && !progressDialog.isShowing()){
				progressDialog.show();
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 80:
			showProgress(R.string.checking_data_version);
			break;
		case 81:
			dismissProgressDialog();
			break;

		case 79:
			showProgress(R.string.checking_network);
			break;

		// A toast warns about the missing SD card. The same text goes into the dialog, and message
		// 85 is queued, so the dialog closes right after this message.
		case 20007:
			ToastUtil.showLongToast(getContext().getResources().getString(R.string.no_sdcard_warning));
			showProgress(R.string.no_sdcard_warning);
			obtainMessage(85).sendToTarget();
			break;

		case 82:
			showProgress(R.string.updating_module_data);
			break;
		case 84:
			showProgress(R.string.update_module_data_success);
			break;

		case 20004:
			showProgress(R.string.checking_app_version);
			break;

		case 20005:
			dismissProgressDialog();
			break;

		case 20006:
			dismissProgressDialog();
			break;

		case 85:
			dismissProgressDialog();
			break;

		case 83:
			obtainMessage(85).sendToTarget();
			ToastUtil.showLongToast(getContext().getResources().getString(R.string.latest_data_version));
			break;
		// The toast uses msg.obj as text, but only when arg1 is 1. In every case, message 85 then
		// closes the dialog.
		case 20000: {
			if (msg.arg1 == 1) {
				ToastUtil.showLongToast(String.valueOf(msg.obj));
			}
			obtainMessage(85).sendToTarget();
			break;
		}
		default:
			super.handleMessage(msg);
		}
	}
	/**
	 * Returns the captured activity while it is not finishing. Otherwise it adopts the
	 * application's current activity and stores it in the field for later calls. If that is
	 * missing or finishing too, it returns the application context.
	 */
	Context getContext() {
		if (activity != null && !activity.isFinishing()) {
			return activity;
		}
		if (BasicApplication.getInstance().getCurrentActivity() !=null && !BasicApplication.getInstance().getCurrentActivity().isFinishing()) {
			activity = BasicApplication.getInstance().getCurrentActivity();
		return activity;
		} else {
			return BasicApplication.getInstance();
		}
	}
}

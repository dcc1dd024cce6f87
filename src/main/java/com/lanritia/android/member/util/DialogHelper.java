/*
 * Builds spinner-style progress dialogs with a fixed title from a string resource and a message
 * from the caller, and returns them without showing them.
 */
package com.lanritia.android.member.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.lanritia.android.member.R;

public class DialogHelper {

	public static Dialog createProgressDialog(Context context, String tips) {
		ProgressDialog loadingDialog = new ProgressDialog(context);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setTitle(context.getResources().getString(
			R.string.main_act_tv_friendly_tips));
		loadingDialog.setMessage(tips);
		// Touches outside the dialog do not dismiss it; whether the back key cancels it is left at
		// the dialog default.
		loadingDialog.setCanceledOnTouchOutside(false);
		return loadingDialog;
	}

	public static Dialog createProgressDialogFromRes(Context context, int resId) {
		return createProgressDialog(context, context.getResources().getString(resId));
	}
}

/*
 * A ProgressDialog whose message is preset at construction from the please_wait string resource.
 */
package com.lanritia.android.member.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求进行中显示的等待框
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setMessage(context.getString(com.lanritia.android.member.R.string.please_wait));
	}
}

package com.lanritia.android.member.widget.dialog;

import android.view.View;

class CommonDialog$4 implements View.OnClickListener {
	final CommonDialog2 dialog;

	public void onClick(View v) {
		dialog.dismiss();
	}

	CommonDialog$4(CommonDialog2 paramCommonDialog) {
		this.dialog = paramCommonDialog;
	}
}

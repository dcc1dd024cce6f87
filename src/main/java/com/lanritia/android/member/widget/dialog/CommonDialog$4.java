package com.lanritia.android.member.widget.dialog;

import android.view.View;

class CommonDialog$4 implements View.OnClickListener {
	final CommonDialog dialog;

	public void onClick(View v) {
		dialog.dismiss();
	}

	CommonDialog$4(CommonDialog paramCommonDialog) {
		this.dialog = paramCommonDialog;
	}
}

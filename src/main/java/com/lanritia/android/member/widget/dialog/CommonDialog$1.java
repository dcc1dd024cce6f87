package com.lanritia.android.member.widget.dialog;

import android.view.View;

class CommonDialog$1 implements View.OnClickListener {
	final CommonDialog dialog;

	public void onClick(View v) {
		dialog.dismiss();
	}

	CommonDialog$1(CommonDialog paramCommonDialog) {
		this.dialog = paramCommonDialog;
	}
}

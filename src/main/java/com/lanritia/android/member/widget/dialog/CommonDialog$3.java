package com.lanritia.android.member.widget.dialog;

import android.view.View;

class CommonDialog$3 implements View.OnClickListener {
	final CommonDialog2 dialog;

	public void onClick(View v) {
		dialog.loadPicCode();
	}

	CommonDialog$3(CommonDialog2 paramCommonDialog) {
		this.dialog = paramCommonDialog;
	}
}

package com.lanritia.android.member.widget.dialog;

import android.view.View;

class CommonDialog$2 implements View.OnClickListener {
	final CommonDialog2 dialog;

	public void onClick(View v) {
		dialog.loadPicCode();
	}

	CommonDialog$2(CommonDialog2 paramCommonDialog) {
		this.dialog = paramCommonDialog;
	}
}

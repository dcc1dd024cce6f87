package com.lanritia.android.member.widget.dialog;

import android.view.View;

class CommonDialog$2 implements View.OnClickListener {
	final CommonDialog dialog;

	public void onClick(View v) {
		dialog.loadPicCode();
	}

	CommonDialog$2(CommonDialog paramCommonDialog) {
		this.dialog = paramCommonDialog;
	}
}

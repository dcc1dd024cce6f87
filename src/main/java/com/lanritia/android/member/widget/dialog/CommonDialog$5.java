package com.lanritia.android.member.widget.dialog;

import android.view.View;

class CommonDialog$5 implements View.OnClickListener {
	final CommonDialog2 dialog;

	public void onClick(View v) {
		dialog.dismiss();
	}

	CommonDialog$5(CommonDialog2 paramCommonDialog) {
		this.dialog = paramCommonDialog;
	}
}

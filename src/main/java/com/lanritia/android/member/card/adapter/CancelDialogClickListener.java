/*
 * Closes the favourite prompt dialog and does nothing else, so no request is sent and the card
 * keeps its current state.
 */
package com.lanritia.android.member.card.adapter;

import android.app.Dialog;
import android.view.View;

/**
 * 设为最爱提示框的“取消”
 */
class CancelDialogClickListener implements View.OnClickListener {
	final MemberECardAdapter adapter;
	final Dialog dialog;

	CancelDialogClickListener(MemberECardAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

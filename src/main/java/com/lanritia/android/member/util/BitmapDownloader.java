/*
 * Keeps at most one alert dialog in a static field: showAlertDialog closes any earlier one before
 * showing a new one with a single OK button.
 */
package com.lanritia.android.member.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 登录等流程中的提示对话框：显示一个，需要时关闭
 */
public class BitmapDownloader {

	private static AlertDialog dialog;

	public static void showAlertDialog(Context context, String message, String title) {
		dismissDialog();
		dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when the dialog was already gone, so the field stops holding the old dialog
		// and its Context.
		dialog = null;
	}
}

/*
 * Shows a cancelable progress dialog and runs background on an AsyncTask worker thread.
 * Afterwards, on the UI thread, it closes the dialog and runs onDone, both only while the activity
 * is not finishing.
 */
package com.lanritia.android.member.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * 显示一个加载框，在后台线程执行一段任务，完成后在界面线程执行另一段并关闭加载框
 */
public class AsyncDialog {

	private final Activity activity;

	public AsyncDialog(Activity activity) {
		this.activity = activity;
	}

	public void runAsync(final Runnable background, final Runnable onDone, int messageRes) {
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(messageRes));
		dialog.setCancelable(true);
		dialog.show();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				background.run();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Nothing is touched when the activity is finishing. Cancelling the dialog only
				// hides it; background keeps running, and onDone still runs later.
				if (dialog.isShowing() && !activity.isFinishing()) {
					dialog.dismiss();
				}
				if (!activity.isFinishing()) {
					onDone.run();
				}
			}
		}.execute();
	}
}

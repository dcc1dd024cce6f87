/*
 * Closes the scanner activity after a short pause: doInBackground sleeps 50 ms off the main
 * thread, then onPostExecute, which AsyncTask runs on the main thread, calls finish(). The result
 * string is always null and is ignored.
 */
package com.lanritia.android.member.zbar;

import android.os.AsyncTask;

class DelayFinishTask extends AsyncTask<String, Integer, String> {
		final CaptureActivity activity;
		
		DelayFinishTask(CaptureActivity captureActivity) {
			this.activity = captureActivity;
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			return runInBackground(arg0);
		}
		
		@Override
		protected void onPostExecute(String result) {
			finishActivity(result);
		}
		
		protected String runInBackground(String... params) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// Ignore.
				e.printStackTrace();
			}
			return null;
		}
		protected void finishActivity(String result) {
			activity.finish();
		}
	}

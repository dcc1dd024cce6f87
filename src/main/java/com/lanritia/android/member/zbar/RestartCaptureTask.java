/*
 * Sleeps 50 ms off the main thread, then reopens the scanner as a fresh CaptureActivity that
 * carries the scan type and, when one is given, an order id. The request tasks stop scanning
 * before they execute it. onPostExecute runs on the main thread, starts the new instance and then
 * finishes the old one.
 */
package com.lanritia.android.member.zbar;

import android.content.Intent;
import android.os.AsyncTask;

/**
	 * 睡眠五十毫秒后,重启CaptureActivity
	 * 
	 *
	 */
	class RestartCaptureTask extends AsyncTask<String, Integer, String> {
		final CaptureActivity activity;

	
		
		public RestartCaptureTask(CaptureActivity captureActivity,int type) {
			
			this.activity = captureActivity;
			this.type = type;
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			return runInBackground(arg0);
		}
		
		@Override
		protected void onPostExecute(String result) {
			restartCapture(result);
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
		protected void restartCapture(String result) {
			Intent intent = new Intent(activity, CaptureActivity.class);
			intent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, type);
			// The two-argument constructor leaves ordId null. An empty id is treated the same way,
			// so in both cases the ordId extra is left out.
			if(ordId != null && !ordId.equals("")){
				intent.putExtra("ordId", ordId);
			}
			activity.startActivity(intent);
			activity.finish();
		}

		
		private String ordId;


		private final int type;
		
		public RestartCaptureTask(CaptureActivity captureActivity, int type, String ordId) {
			this.activity = captureActivity;
			this.type = type;
			this.ordId = ordId;
		}
	}

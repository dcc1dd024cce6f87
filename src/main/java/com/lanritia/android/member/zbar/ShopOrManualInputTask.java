/*
 * Sleeps 50 ms off the main thread, then replaces the scanner with the next screen. That is the
 * shop chooser when the scanner's scanType is a point-registration type, and the manual code entry
 * screen otherwise. The choice and the extras are read from the activity's scanType and ordId when
 * onPostExecute runs on the main thread, not from the type and ordId given to the constructor.
 */
package com.lanritia.android.member.zbar;

import android.content.Intent;
import android.os.AsyncTask;

import com.lanritia.android.member.activities.regpoint.SelfRegPointChooseShopActivity;
import com.lanritia.android.member.activities.scancode.InputScanCodeManuallyActivity;

/**
	 * 打开{@link SelfRegPointChooseShopActivity}或者 {@link InputScanCodeManuallyActivity}
	 * 
	 *
	 */
	class ShopOrManualInputTask extends AsyncTask<String, Integer, String> {
		final CaptureActivity activity;
		
		public ShopOrManualInputTask(CaptureActivity captureActivity,int type, String ordId) {
			
			this.activity = captureActivity;
			this.type = type;
			this.ordId = ordId;
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			return runInBackground(arg0);
		}
		
		@Override
		protected void onPostExecute(String result) {
			openNextScreen(result);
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
		
		protected void openNextScreen(String result) {
			Intent intent = null;

			if (activity.isRegPointType(activity.scanType)) {
				intent = new Intent(activity,
						SelfRegPointChooseShopActivity.class);
			} else {
				// 手动输入
				intent = new Intent(activity,
						InputScanCodeManuallyActivity.class);
				
				// Only the manual entry screen receives the scan type and order id; the shop
				// chooser is opened with no extras.
				intent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, activity.scanType);
				intent.putExtra("ordId", activity.ordId);
			}
			activity.startActivity(intent);
			activity.finish();
		}

		private final String ordId;
		private final int type;


	}

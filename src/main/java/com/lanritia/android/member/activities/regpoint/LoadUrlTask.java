/*
 * Fetches the activity's page URL in the background, ignoring the string parameters, and on
 * completion loads that URL into the activity's web view.
 */
package com.lanritia.android.member.activities.regpoint;

import android.os.AsyncTask;

class LoadUrlTask extends AsyncTask<String, Integer, String> {
	
	final ShareBookmarkActivity activity;

	LoadUrlTask(ShareBookmarkActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return this.loadBookmarkUrl(params);
	}
	
	/**
	 * Loads the page here, as AsyncTask calls onPostExecute on the UI thread.
	 */
	protected void onResult(String result) {
		activity.webView.loadUrl(result);
	}
	
	@Override
	protected void onPostExecute(String result) {
		this.onResult(result);
	}
	
	/**
	 * Overriding this changes which URL gets loaded; by default the parameters passed to execute
	 * are unused.
	 */
	protected String loadBookmarkUrl(String... params) {
		// 加载分享地址
		return activity.pageUrl;
	}
}

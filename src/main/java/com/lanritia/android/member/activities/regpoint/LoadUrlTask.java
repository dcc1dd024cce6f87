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
	 * Empty hook that subclasses override; AsyncTask calls onPostExecute on the UI thread.
	 */
	protected void onResult(String result) {
	}
	
	@Override
	protected void onPostExecute(String result) {
		this.onResult(result);
	}
	
	protected String loadBookmarkUrl(String... params) {
		// 加载分享地址
		activity.webView.loadUrl(activity.pageUrl);
		// Always null, so onResult always receives null.
		return null;
	}
}

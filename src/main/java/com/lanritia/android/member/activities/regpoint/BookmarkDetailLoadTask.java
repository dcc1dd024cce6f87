/*
 * Loads the activity's url into its webView through an AsyncTask. The background step ignores its
 * parameters and returns activity.url, and onPostExecute passes that url to webView.loadUrl.
 */
package com.lanritia.android.member.activities.regpoint;

import android.os.AsyncTask;

class BookmarkDetailLoadTask extends AsyncTask {
	final BookmarkDetailActivity activity;
	BookmarkDetailLoadTask(BookmarkDetailActivity activity ) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadUrlInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onUrlLoaded((String) result);
	}

	protected String loadUrlInBackground(String... params) {
		return activity.url;
	}

	protected void onUrlLoaded(String url) {
		activity.webView.loadUrl(url);
	}
}

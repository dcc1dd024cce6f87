/*
 * Reads the H5 log off the UI thread through the activity's readLog, then on the UI thread puts
 * the text into the activity's log view and scrolls to the bottom. When readLog returns null, a
 * fixed no-log message is shown instead.
 */
package com.lanritia.android.member.activities;

import android.os.AsyncTask;

/**
 * Loads the H5 log in the background and shows it in H5LogActivity.
 */
class H5LogLoadTask extends AsyncTask<Void, Void, String> {
    final H5LogActivity activity;

    H5LogLoadTask(H5LogActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... v) {
        return loadLog(v);
    }

    protected String loadLog(Void... v) {
        return activity.readLog();
    }

    @Override
    protected void onPostExecute(String result) {
        showLog(result);
    }

    protected void showLog(String result) {
        if (result != null) {
            activity.logTextView.setText(result);
            H5LogActivity.scrollToBottom(activity.logScrollView, activity.logTextView);
        } else {
            activity.logTextView.setText("没有日志记录" );
        }
    }
}

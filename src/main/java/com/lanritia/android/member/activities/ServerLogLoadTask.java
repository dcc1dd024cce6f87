/*
 * Reads the server log off the UI thread through the activity's readLog, then on the UI thread
 * shows the text in the activity's log view and scrolls to the bottom. A null result shows a fixed
 * no-log message instead.
 */
package com.lanritia.android.member.activities;

import android.os.AsyncTask;

class ServerLogLoadTask extends AsyncTask<Void, Void, String> {
    final ServerLogActivity activity;

    ServerLogLoadTask(ServerLogActivity activity) {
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
            ServerLogActivity.scrollToBottom(activity.logScrollView, activity.logTextView);
        } else {
            activity.logTextView.setText("没有日志记录" );
        }
    }
}

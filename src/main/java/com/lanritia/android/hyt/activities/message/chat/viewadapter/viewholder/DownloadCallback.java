/*
 * Moves an EMCallBack's success, progress and error events onto the chat activity's UI thread,
 * where they set the indicator views of one ImageMessageViewHolder. That holder attaches it as the
 * download callback of a received image that is still in progress. It also passes it to
 * sendMessage for an unsent image. Success and error both end with reloadMessages so the adapter
 * takes a fresh copy; progress only updates the percentage.
 */
package com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder;

import android.view.View;

import com.easemob.EMCallBack;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.MessageAdapter;

class DownloadCallback implements EMCallBack {
    final ImageMessageViewHolder holder;
    final MessageAdapter adapter;

    public DownloadCallback(ImageMessageViewHolder holder, MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new Runnable() {
            public void run() {
        		// On success the layout stays visible, but the ok view, progress bar and
        		// percentage text are hidden.
        		holder.sendingLayout.setVisibility(View.VISIBLE);
        		holder.sendOkView.setVisibility(View.GONE);
        		holder.sendingProgress.setVisibility(View.GONE);
        		holder.imageLoadProgressText.setVisibility(View.GONE);
                adapter.reloadMessages();
            }
        });
    }

    @Override
    public void onProgress(final int progress, String status) {
        adapter.activity.runOnUiThread(new Runnable() {
            public void run() {
        		holder.imageLoadProgressText.setVisibility(View.VISIBLE);
        		holder.sendingLayout.setVisibility(View.VISIBLE);
        		holder.sendOkView.setVisibility(View.GONE);
        		holder.sendingProgress.setVisibility(View.VISIBLE);
        		// The progress value is shown as given with a % sign after it, so 45 becomes
        		// "45%".
        		holder.imageLoadProgressText.setText(progress + "%");
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        adapter.activity.runOnUiThread(new Runnable() {
            public void run() {
        		holder.sendingLayout.setVisibility(View.VISIBLE);
        		// Only the error path shows sendOkView.
        		holder.sendOkView.setVisibility(View.VISIBLE);
        		holder.sendingProgress.setVisibility(View.GONE);
        		holder.imageLoadProgressText.setVisibility(View.GONE);
                adapter.reloadMessages();
            }
        });
    }
}

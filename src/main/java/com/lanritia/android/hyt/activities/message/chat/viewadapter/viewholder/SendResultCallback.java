/*
 * Receives the outcome of sending one message and reloads the adapter's messages on both success
 * and error, so the row is bound again with its new status.
 */
package com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder;

import com.easemob.EMCallBack;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.MessageAdapter;

class SendResultCallback implements EMCallBack{
	final TextMessageViewHolder holder;
	final MessageAdapter adapter;

	SendResultCallback(TextMessageViewHolder holder, MessageAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	public void onSuccess() {
		adapter.reloadMessages();
	}

	/**
	 * Progress reports are ignored, so no percentage reaches the row while a send runs.
	 */
	@Override
	public void onProgress(int progress, String status) {
	}

	/**
	 * The error code and text are dropped; a failure shows only through the status the reloaded
	 * message carries.
	 */
	public void onError(int code, String message) {
		adapter.reloadMessages();
	}
}

/*
 * Packages one resend as a Runnable so it can be posted with runOnUiThread; run simply hands the
 * stored message and adapter back to the holder's resendMessage.
 */
package com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder;

import com.easemob.chat.EMMessage;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.MessageAdapter;

class ResendMessageRunnable implements Runnable {
	final TextMessageViewHolder holder;
	final EMMessage message;
	final MessageAdapter adapter;

	ResendMessageRunnable(TextMessageViewHolder holder, EMMessage message,
			MessageAdapter adapter) {
		this.holder = holder;
		this.message = message;
		this.adapter = adapter;
	}

	public void run() {
		holder.resendMessage(message, adapter);
	}

}

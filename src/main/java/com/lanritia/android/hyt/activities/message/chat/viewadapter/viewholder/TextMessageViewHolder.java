/*
 * Fills one chat row for a text message: the constructor finds the row's views once, and
 * bindMessage sets the smiley-rendered text, attaches a long-press menu and, for outgoing
 * messages, shows a progress bar or send marker according to the message status. An outgoing
 * message in any other status is sent from bindMessage by posting a ResendMessageRunnable, which
 * calls resendMessage; its SendResultCallback then reloads the adapter's messages, so the row is
 * bound again with the updated status.
 */
package com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bs.util.ExperssionSmileUtil;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.EMChatManager;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.MessageAdapter;
import com.lanritia.android.member.R;

public class TextMessageViewHolder extends MessageViewHolder {

	/**
	 * Every view is looked up here once, so later binds reuse the fields instead of searching the
	 * layout again.
	 */
	public TextMessageViewHolder(View textMessageLayout) {
		avatarImageView = (ImageView) textMessageLayout
				.findViewById(R.id.avatarImageView);
		timeText = (TextView) textMessageLayout
				.findViewById(R.id.from_msg_Time_TextView);
		nameText = (TextView) textMessageLayout
				.findViewById(R.id.from_user_name_TextView);
		detailText = (TextView) textMessageLayout
				.findViewById(R.id.msg_detail_TextView);
		emptyView = textMessageLayout.findViewById(R.id.emptyView);
		sendOkView = textMessageLayout
				.findViewById(R.id.isSendOKView);
		sendingLayout = (RelativeLayout) textMessageLayout
				.findViewById(R.id.sendingLayout);
		sendingProgress = (ProgressBar) textMessageLayout
				.findViewById(R.id.isSending);
		statusText = (TextView) textMessageLayout.findViewById(R.id.isRead);
		tipText = (TextView) textMessageLayout.findViewById(R.id.tip);
		// 商品信息
		contentLayout = (LinearLayout) textMessageLayout
				.findViewById(R.id.rl_chat_product_info);
		imageView = (ImageView) textMessageLayout
				.findViewById(R.id.iv_product);
		extraText = (TextView) textMessageLayout
				.findViewById(R.id.tv_product_name);
		secondaryText = (TextView) textMessageLayout
				.findViewById(R.id.tv_product_price);
		contentLayout = (LinearLayout) textMessageLayout
				.findViewById(R.id.rl_chat_product_info);
		imageView = (ImageView) textMessageLayout
				.findViewById(R.id.iv_product);
		extraText = (TextView) textMessageLayout
				.findViewById(R.id.tv_product_name);
		secondaryText = (TextView) textMessageLayout
				.findViewById(R.id.tv_product_price);

		avatarImageView.setTag(false);
	}

	/**
	 * Name, read status, progress and the send marker are hidden first, so nothing from an earlier
	 * bind stays visible on a reused row.
	 */
	public void bindMessage(final EMMessage message,
			final MessageAdapter adapter, final int position) {
		nameText.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
		sendingProgress.setVisibility(View.GONE);
		sendOkView.setVisibility(View.GONE);
		// The cast assumes a text body; a message with any other body type throws
		// ClassCastException here.
		TextMessageBody textMessageBody = (TextMessageBody) message
				.getBody();
		detailText.setText(ExperssionSmileUtil.getSmiledText(adapter.activity,
				textMessageBody.getMessage()), TextView.BufferType.SPANNABLE);

		// A new listener is attached on each bind, so a long press acts on the message and
		// position now shown, not on ones bound earlier.
		detailText.setOnLongClickListener(new MessageLongClickListener(this,
				adapter, message, position));

		// Only outgoing messages get status indicators; received ones keep everything hidden by
		// the reset above.
		if (EMMessage.Direct.SEND == message.direct) {

			sendingLayout.setVisibility(View.VISIBLE);
			switch (message.status) {
			case SUCCESS: // 发送成功
				statusText.setVisibility(View.GONE);
				sendingProgress.setVisibility(View.GONE);
				sendOkView.setVisibility(View.GONE);
				break;
			case FAIL: // 发送失败
				statusText.setVisibility(View.GONE);
				sendingProgress.setVisibility(View.GONE);
				sendOkView.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS: // 发送中
				statusText.setVisibility(View.GONE);
				sendingProgress.setVisibility(View.VISIBLE);
				sendOkView.setVisibility(View.GONE);
				break;
			// Any outgoing status other than the three above triggers a send, and the callback's
			// reload binds the row again once that send succeeds or fails.
			default: // 尚未发送，重新发送
				adapter.activity.runOnUiThread(new ResendMessageRunnable(this,
						message, adapter));
				break;
			}
		}
	}

	/**
	 * Sends through the shared EMChatManager instance and reloads the adapter through
	 * SendResultCallback when the send finishes.
	 */
	final void resendMessage(final EMMessage message,
			final MessageAdapter adapter) {
		EMChatManager.getInstance().sendMessage(message,
				new SendResultCallback(this, adapter));
	}
}

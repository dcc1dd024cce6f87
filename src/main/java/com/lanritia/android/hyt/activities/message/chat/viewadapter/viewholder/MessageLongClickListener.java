/*
 * Opens a chat context menu under the activity's anchor view when a text message is long-pressed,
 * passing it the message and its list position and routing menu choices to the adapter's shared
 * context-menu listener.
 */
package com.lanritia.android.hyt.activities.message.chat.viewadapter.viewholder;

import android.view.View;

import com.bs.view.ChatContextMenu;
import com.easemob.chat.EMMessage;
import com.lanritia.android.hyt.activities.message.chat.viewadapter.MessageAdapter;

class MessageLongClickListener implements View.OnLongClickListener {
	final TextMessageViewHolder holder;
	final MessageAdapter adapter;
	final EMMessage message;
	final int position;

	MessageLongClickListener(TextMessageViewHolder holder,
			MessageAdapter adapter, EMMessage message, int position) {
		this.holder = holder;
		this.adapter = adapter;
		this.message = message;
		this.position = position;
	}

	/**
	 * Returning true marks the long press as handled, so Android does not also deliver a normal
	 * click for the same touch.
	 */
	public boolean onLongClick(View v) {
		ChatContextMenu menu = new ChatContextMenu(adapter.activity, message,
				position);
		menu.setDisplayMessageAtContextMenuLinstener(adapter.contextMenuListener);
		menu.showAsDropDown(adapter.activity.getAnchorView());
		return true;
	}

}

/*
 * Caches one message row's views for MessageListAdapter.getView, kept as the row view's tag;
 * headSpaceView and imageView stay null when the layout lacks them.
 */
package com.lanritia.android.member.activities.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder {
	final MessageListAdapter adapter;

	public ItemViewHolder(MessageListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	RelativeLayout parentLayout;
	View headSpaceView;
	ImageView imageView;
	TextView titleView;
	TextView timeView;
	TextView contentView;
}

/*
 * Holds the views of one type row, together with the MessageTypeAdapter passed in; its fields are
 * package-private so code in the same package can set them.
 */
package com.lanritia.android.member.activities.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TypeViewHolder {
	final MessageTypeAdapter adapter;

	TypeViewHolder(MessageTypeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	View itemLayout;
	TextView nameView;
	TextView countView;
	TextView contentView;
	TextView timeView;
	ImageView iconView;
	View lineView;
	View backgroundView;
}

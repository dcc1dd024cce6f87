/*
 * Caches one comment row's child views, looked up once when the row is inflated and kept as its
 * tag, plus the adapter that built it.
 */
package com.lanritia.android.member.widget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.widget.AvatarLayout;
import com.lanritia.android.member.widget.CommentTextView;

class CommentDetailsViewHolder {
	AvatarLayout avatar;
	TextView nameView;
	TextView timeView;
	CommentTextView contentView;
	ImageView divider;
	View itemLayout;
	final CommentDetailsListAdapter adapter;
	CommentDetailsViewHolder(CommentDetailsListAdapter adapter) {
		this.adapter = adapter;
	}
}

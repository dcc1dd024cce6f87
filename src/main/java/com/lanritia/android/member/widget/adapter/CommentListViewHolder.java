/*
 * Caches the child views of one CommentListAdapter row, so a recycled row skips findViewById; here
 * divider is a plain View.
 */
package com.lanritia.android.member.widget.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.widget.AvatarLayout;
import com.lanritia.android.member.widget.CommentTextView;

class CommentListViewHolder {
	AvatarLayout avatar;
	TextView nameView;
	TextView timeView;
	CommentTextView contentView;
	View divider;
	View  itemLayout;
	final CommentListAdapter adapter;
	CommentListViewHolder(CommentListAdapter adapter) {
		this.adapter = adapter;
	}
}

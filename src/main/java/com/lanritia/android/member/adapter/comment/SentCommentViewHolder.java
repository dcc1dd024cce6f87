/*
 * Holds one sent-comment row's child views, found once at inflation and stored in the row's tag
 * for reuse, together with the adapter that made it.
 */
package com.lanritia.android.member.adapter.comment;

import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.widget.CommentTextView;

class SentCommentViewHolder {

	TextView nameText;
	CommentTextView contentText;
	TextView timeText;
	View lineView;
	View layoutItem;
	TextView dateText;

	final SentCommentAdapter adapter;

	SentCommentViewHolder(SentCommentAdapter adapter) {
		this.adapter = adapter;
	}
}

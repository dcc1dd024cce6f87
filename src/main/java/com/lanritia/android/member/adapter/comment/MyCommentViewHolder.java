/*
 * Holds one comment row's child views, found once when the row is inflated and kept in its tag so
 * recycled rows skip findViewById, plus the adapter that created it.
 */
package com.lanritia.android.member.adapter.comment;

import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.widget.AvatarLayout;
import com.lanritia.android.member.widget.CommentTextView;

class MyCommentViewHolder {

	TextView nameText;
	CommentTextView contentText;
	TextView timeText;
	AvatarLayout avatar;
	View lineView;
	View itemLayout;
	TextView dateText;

	final MyCommentAdapter adapter;

	MyCommentViewHolder(MyCommentAdapter adapter) {
		this.adapter = adapter;
	}
}

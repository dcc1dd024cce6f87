/*
 * Holds the avatar, content, time and root layout views of one list row, with a reference back to
 * the TopicListAdapter that created it.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
	final TopicListAdapter owner;

	public ImageView avatarView;
	public TextView contentView;
	public TextView timeView;
	public RelativeLayout rootLayout;

	public ItemViewHolder(TopicListAdapter owner) {
		this.owner = owner;
	}

}

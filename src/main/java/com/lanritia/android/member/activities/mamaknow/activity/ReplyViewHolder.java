/*
 * Holds the ReplyBlock that ReplyListAdapter binds to a recycled reply row, plus the adapter that
 * created it.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.activities.mamaknow.uiblock.small.ReplyBlock;

/**
 * 回复列表的 ViewHolder
 */
class ReplyViewHolder {
	final ReplyListAdapter adapter;
	
	public ReplyViewHolder(ReplyListAdapter outAdapter) {
		this.adapter=outAdapter;
	}

	public ReplyBlock itemView;
	
}

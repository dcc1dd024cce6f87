package com.lanritia.android.member.activities.mamaknow.activity;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
	final ReplyListAdapter adapter;

	ReplyClickListener(ReplyListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Clicks are consumed and deliberately do nothing.
	 */
	@Override
	public void onClick(View view) {
		// 点击不做处理
	}
}

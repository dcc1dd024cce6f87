package com.lanritia.android.member.activities.mamaknow.activity;

import android.view.View;

class KnowAnswerDetailActivity$ReplyListAdapter$1 implements View.OnClickListener {
	final ReplyListAdapter adapter;

	KnowAnswerDetailActivity$ReplyListAdapter$1(ReplyListAdapter adapter) {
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

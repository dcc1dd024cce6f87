/*
 * Hands a tap on the add-more card to the adapter's itemClickListener with the tapped view; with
 * no listener set the tap does nothing.
 */
package com.lanritia.android.member.card.adapter;

import android.view.View;

/**
 * 点击“添加更多”卡片：交给卡片点击监听
 */
class AddMoreClickListener implements View.OnClickListener {
	final MemberECardAdapter adapter;

	AddMoreClickListener(MemberECardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onCardClick(v);
		}
	}
}

/*
 * Handles a tap on a card's favourite icon, reading the card at the position fixed when this
 * listener was created.
 */
package com.lanritia.android.member.card.adapter;

import android.view.View;

import com.lanritia.android.member.util.ToastUtil;

/**
 * 点击卡片上的“最爱”图标：已是最爱时提示，否则询问是否设为最爱
 */
class FavouriteClickListener implements View.OnClickListener {
	final MemberECardAdapter adapter;
	final int position;

	FavouriteClickListener(MemberECardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// An isFavourite of "1" marks the current favourite; any other value, null included, opens
		// the confirm dialog instead.
		if ("1".equals(adapter.cards.get(position).getIsFavourite())) {
			ToastUtil.showLongToast("已经是最爱", adapter.context);
		} else {
			adapter.showFavouriteDialog(position).show();
		}
	}
}

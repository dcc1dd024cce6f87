/*
 * Callback that MemberECardAdapter stores through setItemClickListener, receiving the view of a
 * clicked card.
 */
package com.lanritia.android.member.card.adapter;

import android.view.View;

public interface OnCardClickListener {
	/**
	 * <p>某个card被点击时调用此函数</p>
	 */
	void onCardClick(View container);
}

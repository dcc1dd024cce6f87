/*
 * Holds one goods row's child views, looked up once at inflation and kept in the row's tag, and
 * the adapter that created it.
 */
package com.lanritia.android.member.adapter.mothershop;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {

	ImageView image;
	TextView nameText;
	TextView priceText;
	TextView salesText;

	TextView descText;

	ImageView dividerTop;
	ImageView dividerBottom;

	final GoodsSearchAdapter adapter;

	GoodsViewHolder(GoodsSearchAdapter adapter) {
		this.adapter = adapter;
	}
}

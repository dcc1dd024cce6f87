/*
 * Holds the image, divider, name, description and price views of one ShelfGoodsAdapter row, kept
 * in the row's tag for reuse.
 */
package com.lanritia.android.member.adapter.mothershop;

import android.widget.ImageView;
import android.widget.TextView;

class ShelfGoodsHolder {

	final ShelfGoodsAdapter adapter;
	ImageView imageView;
	ImageView topLine;
	ImageView bottomLine;
	TextView nameView;
	TextView descView;
	TextView priceView;

	ShelfGoodsHolder(ShelfGoodsAdapter adapter) {
		this.adapter = adapter;
	}

}

/*
 * Caches the widgets of one shelf product row, found once when ShelfGoodsAdapter inflates it and
 * kept as the row's tag.
 */
package com.lanritia.android.member.card.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShelfGoodsViewHolder{
	ImageView imageView;
	TextView nameView;
	TextView priceView;
	
	ImageView topDivider;
	ImageView bottomDivider;
	
	TextView descView;
	
	final ShelfGoodsAdapter adapter;
	ShelfGoodsViewHolder(ShelfGoodsAdapter adapter){
		this.adapter = adapter;
	}
}

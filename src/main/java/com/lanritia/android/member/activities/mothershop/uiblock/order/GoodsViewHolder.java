/*
 * Caches one goods row's icon and text views so ShopExpandableAdapter can refill a recycled child
 * row without new lookups.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.order;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {

	final ShopExpandableAdapter adapter;

	GoodsViewHolder(ShopExpandableAdapter shopExpandableAdapter) {
		adapter = shopExpandableAdapter;
	}

	ImageView icon;

	TextView name, info, price, num, noStock;

}

/*
 * Caches one flash-sale row's image, price, old-price and sold-out views, plus the owning block,
 * so recycled rows skip view lookups.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SeckillViewHolder
{
	ImageView icon;
	TextView priceView;
	TextView oldPriceView;
	View soldOutView;
	final FlashSaleBlock block;

	SeckillViewHolder(FlashSaleBlock block)
	{
		this.block = block;
	}
}

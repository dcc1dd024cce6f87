package com.lanritia.android.member.activities.mothershop;

import android.widget.ImageView;

/**
 * Holder for a page of the goods detail image pager.
 */
class ProductImageHolder {

	ImageView imageView;
	final GoodsDetailActivity activity;

	ProductImageHolder(GoodsDetailActivity activity) {
		this.activity = activity;
	}

}

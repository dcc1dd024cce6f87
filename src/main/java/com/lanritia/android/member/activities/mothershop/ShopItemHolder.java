/*
 * Holds the ShopInfoBlock for a single shop row. ShopListAdapter keeps it in the row's tag so that
 * a recycled row reuses the block instead of building a new one.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.activities.mothershop.uiblock.order.ShopInfoBlock;

class ShopItemHolder {
	final SubmitOrderChooseShopActivity activity;
	public ShopInfoBlock block;

	ShopItemHolder(SubmitOrderChooseShopActivity activity) {
		this.activity = activity;
	}
}

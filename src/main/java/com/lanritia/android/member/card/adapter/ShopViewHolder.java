/*
 * Caches the widgets of one shop row for AppliedCardShopAdapter, filled when the row is inflated
 * and read back from its tag when the row is recycled.
 */
package com.lanritia.android.member.card.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>
 * 门店列表项的视图缓存
 * </p>
 */
class ShopViewHolder {
	TextView shopNameView;
	ImageView vipShopView;
	ImageView shopLevelView;
	TextView shopAddressView;
	TextView distanceView;
	ImageView loveView;
	ImageView shopVipView;
	final AppliedCardShopAdapter adapter;
	ShopViewHolder(AppliedCardShopAdapter adapter){
		this.adapter = adapter;
	}
}

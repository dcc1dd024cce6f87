/*
 * Opens the shop detail screen for one row of the near-shop list. It passes the row's terminal
 * code, name and address as extras, which ShopDetailActivity reads back under the same keys.
 */
package com.lanritia.android.member.activities.babyshop;

import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.bean.babyshop.NearBabyShop;

/**
 * 点击门店行的“详情”，打开该门店的详情页
 */
class NearShopDetailClickListener implements View.OnClickListener {

	final NearShopAdapter adapter;
	final int position;

	NearShopDetailClickListener(NearShopAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The shop is looked up when the click happens, so the adapter's list must still have an
		// entry at position, or List.get throws.
		NearBabyShop shop = adapter.shops.get(position);
		Intent intent = new Intent(adapter.activity, ShopDetailActivity.class);
		intent.putExtra(ShopDetailActivity.TERMINAL_CODE_EXTRA, shop.getTerminalCode());
		intent.putExtra(ShopDetailActivity.NAME_EXTRA, shop.getName());
		intent.putExtra(ShopDetailActivity.ADDRESS_EXTRA, shop.getAddress());
		adapter.activity.startActivity(intent);
	}
}

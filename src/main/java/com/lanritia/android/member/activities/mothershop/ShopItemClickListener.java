/*
 * Click handler for one shop row: when tapped, it hands that shop back to whoever started the
 * adapter's activity, under the "Choosed_Shop" extra with RESULT_OK, and then closes that
 * activity.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;

class ShopItemClickListener implements View.OnClickListener {
	final Y_Shop shop;

	final ShopListAdapter adapter;

	ShopItemClickListener(ShopListAdapter adapter, Y_Shop shop) {
		this.adapter = adapter;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.setResult(
				Activity.RESULT_OK,
				new Intent().putExtra("Choosed_Shop",
						shop));
		adapter.activity.finish();
	}
}

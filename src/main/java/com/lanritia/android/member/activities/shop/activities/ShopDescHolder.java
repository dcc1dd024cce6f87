/*
 * Keeps the shop chosen for a ShopDescActivity next to a fixed reference to that activity; the
 * shop stays null until setShop is called.
 */
package com.lanritia.android.member.activities.shop.activities;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;

class ShopDescHolder {

	private Y_Shop shop;
	final ShopDescActivity activity;
	ShopDescHolder(ShopDescActivity aActivity){
		this.activity = aActivity;
	}

	public Y_Shop getShop() {
		return shop;
	}

	public void setShop(Y_Shop shop) {
		this.shop = shop;
	}

}

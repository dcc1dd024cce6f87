/*
 * Callback receiving a picked Y_Shop; ChangeOtherShopActivity sets one on its adapter.
 */
package com.lanritia.android.member.activities.shop.listener;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;

public interface ShopSelectListener {

	public void onShopSelected(Y_Shop shop);
}

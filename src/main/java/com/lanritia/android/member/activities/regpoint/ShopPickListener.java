/*
 * Handles a shop picked in the popup by showing it on the form and storing its code, so the next
 * submission goes to step two.
 */
package com.lanritia.android.member.activities.regpoint;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.widget.popup.ShopSelectListener;

public class ShopPickListener implements ShopSelectListener {
	
	final SelfRegPointChooseShopActivity activity;
	
	public ShopPickListener(SelfRegPointChooseShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShopSelected(Y_Shop shop) {
		activity.shopViews.showShop(shop);
		activity.shopHelper.setCode(shop.getCode());
	}

}

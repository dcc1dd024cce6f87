/*
 * Applies a shop picked in the popup. It shows the shop through the input holder, which also locks
 * the code field, and stores the shop's code so the next SelfRegPointTask takes step two.
 */
package com.lanritia.android.member.activities.scancode;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.widget.popup.ShopSelectListener;

public class ShopPopupListener implements ShopSelectListener {
	final InputScanCodeManuallyActivity activity;

	public ShopPopupListener(InputScanCodeManuallyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShopSelected(Y_Shop shop) {
		activity.inputHolder.showShop(shop);
		activity.shopChooser.setShopCode(shop.getCode());
	}

}

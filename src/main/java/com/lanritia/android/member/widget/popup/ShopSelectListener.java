/*
 * A callback that receives the Y_Shop chosen in the shop selection popup.
 */
package com.lanritia.android.member.widget.popup;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;

/**
 * 在门店选择弹窗中选中了门店
 */
public interface ShopSelectListener {
	void onShopSelected(Y_Shop shop);
}

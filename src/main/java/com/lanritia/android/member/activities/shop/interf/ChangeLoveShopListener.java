/*
 * Declares a single-method callback through which implementers are handed a Y_Shop instance.
 */
package com.lanritia.android.member.activities.shop.interf;

import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;

public interface ChangeLoveShopListener {
	public void changeLoveInterfaceSuccess(Y_Shop favouriteShop);
}

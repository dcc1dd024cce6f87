/*
 * Callback that a shop block calls when its shop info area is tapped.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

public interface ShopInfoListener {
	void onClick2();
}

/*
 * Callback receiving the selected property path after an option touch.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

public interface SkuSelectListener {
	void onSkuPathSelected(String propPath);
}

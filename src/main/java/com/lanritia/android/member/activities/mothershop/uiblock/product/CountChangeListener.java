/*
 * Callback that receives the new purchase count each time a count control changes it.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

public interface CountChangeListener {
	public void onCountChanged(int currentCount);
}

/*
 * Callback that receives the newly selected page index from a paged view.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

/**
 * 商详页滑动index listener
 * 
 * 
 */
public interface IndexChangeListener {
	public void onIndexChanged(int currentPage);
}

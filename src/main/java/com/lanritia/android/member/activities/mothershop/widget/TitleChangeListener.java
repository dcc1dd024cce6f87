/*
 * Callback given a flag that SlidingMenu sets true for its first page.
 */
package com.lanritia.android.member.activities.mothershop.widget;

public interface TitleChangeListener {
	public void onTitleStateChanged(boolean isTop);
}

/*
 * Callback receiving a ScrollViewForBottom with its new and previous scroll offsets.
 */
package com.lanritia.android.member.activities.mothershop.widget;

public interface BottomScrollListener {
	public void onBottomScroll(ScrollViewForBottom scrollView, int x, int y,
			int oldx, int oldy);
}

/*
 * Callback reporting current and previous scroll coordinates, without the view itself.
 */
package com.lanritia.android.member.activities.mothershop.widget;

public interface ScrollPositionListener {

	public void onScrollPosition(int x, int y,int oldx, int oldy);
}

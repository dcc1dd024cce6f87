/*
 * Callback that receives the new and previous scroll coordinates when a scroll position changes.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

public interface ScrollChangeListener {
	public void onScrollChanged(int x, int y, int oldx, int oldy);
}

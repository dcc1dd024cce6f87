/*
 * Callback receiving a scroll offset pair and whether the scroll was vertical.
 */
package com.lanritia.android.member.activities.mothershop.widget;

public interface TitleTouchListener{
	public void onScrolled(int scrollTop, int scrollLeft, boolean verticalScroll);
}

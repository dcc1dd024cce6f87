package com.lanritia.android.member.widget.scrollview;

/**
 * Told by ShareHorizontalPager when it has settled on a screen.
 */
public interface OnScreenSwitchListener {
	public void onScreenSwitched(int screen);
}

package com.lanritia.android.member.widget.scrollview;

/**
 * Told by ShareHorizontalPager about scrolling: the page that is now current, and changes of the
 * scroll state.
 */
public interface OnScrollListener {
	public void onScrolled(int position);

	public void onScrollStateChanged(int scrollState);
}

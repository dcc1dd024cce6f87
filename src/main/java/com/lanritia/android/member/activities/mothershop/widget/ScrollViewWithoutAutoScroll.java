/*
 * ScrollView whose automatic scrolling to bring a child rectangle into view, as when a child gains
 * focus, can be switched off; it is on by default.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewWithoutAutoScroll extends ScrollView {
	
	private boolean autoScroll = true;

	public ScrollViewWithoutAutoScroll(Context context) {
		super(context);
	}

	public ScrollViewWithoutAutoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewWithoutAutoScroll(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * When autoScroll is false, a zero delta leaves the scroll position where it is.
	 */
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		if (autoScroll)
			return super.computeScrollDeltaToGetChildRectOnScreen(rect);
		else 
			return 0;
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}
}

/*
 * Makes a horizontal ViewPager page vertically by mapping each event's y to x and its x to y,
 * scaled by the view's width and height, before the parent class sees the event.
 */
package com.lanritia.android.member.widget.picture;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 上下翻页的ViewPager：把手势的纵向移动当作翻页方向
 */
public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		if (width <= 0 || height <= 0) {
			return ev;
		}
		// Example: in a 400x800 view, a touch at (100, 600) becomes (300, 200).
		float newX = (ev.getY() / height) * width;
		float newY = (ev.getX() / width) * height;
		ev.setLocation(newX, newY);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// Swaps back afterwards because the same event object goes on to the children; swapping
		// twice restores the original point.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}

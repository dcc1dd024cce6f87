/*
 * A ViewPager whose touch interception returns false instead of letting an
 * IllegalArgumentException from the parent class escape, so the child keeps the gesture.
 */
package com.lanritia.android.member.widget.picture;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片翻页：页内图片缩放时，父类拦截触摸可能抛出 IllegalArgumentException，此时不拦截。
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}

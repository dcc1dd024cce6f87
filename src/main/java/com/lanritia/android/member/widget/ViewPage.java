/*
 * A ViewPager that logs the result of touch dispatch and handling, and asks an AbWebView directly
 * whether it can scroll sideways so the page drag can be left to it.
 */
package com.lanritia.android.member.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ViewPage extends ViewPager {

	public ViewPage(Context context) {
		super(context);

	}

	public ViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent arg0) {
		boolean handled = super.dispatchTouchEvent(arg0);
		Log.d("ontouch", "dispatchKeyEvent " + handled);
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		boolean handled = super.onTouchEvent(arg0);
		Log.d("ontouch", "touch " + handled);
		return handled;
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// For an AbWebView the answer comes from its canScrollHor with the delta negated, and the
		// parent's child-by-child check is skipped. A true result leaves the drag to the child
		// instead of paging.
		if (v instanceof AbWebView) {
			return ((AbWebView) v).canScrollHor(-dx);

		} else
			return super.canScroll(v, checkV, dx, x, y);
	}

}

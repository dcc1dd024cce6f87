// Stand-in for the com.ab view framework (no registry serves it): a ViewPager placed inside an
// AbPullListView. While the finger moves sideways it keeps the list from taking the gesture, so
// the pages can be swiped.
package com.ab.view.sample;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ab.view.pullview.AbPullListView;

public class AbInnerViewPager extends ViewPager {

	private AbPullListView parentListView;
	private float downX;
	private float downY;

	public AbInnerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParentListView(AbPullListView parentListView) {
		this.parentListView = parentListView;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (parentListView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				parentListView.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				// A mostly vertical move belongs to the list.
				boolean sideways = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
				parentListView.requestDisallowInterceptTouchEvent(sideways);
				break;
			default:
				parentListView.requestDisallowInterceptTouchEvent(false);
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}

/*
 * A HorizontalScrollView that runs a stored action when a touch ends with the scroll position
 * within moreDistance pixels of its end.
 */
package com.lanritia.android.member.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动条：拉过末尾一段距离后松手，通知"查看更多"
 */
public class MyHScrollView extends HorizontalScrollView {

	private int moreDistance;
	private Runnable moreAction;

	public MyHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 滚动到末尾后再向左拉过distance像素并松手时执行action
	 */
	public void setOnMoreAction(int distance, Runnable action) {
		this.moreDistance = distance;
		this.moreAction = action;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && moreAction != null && getChildCount() > 0) {
			// Example: a 1000 px child in a 400 px view gives maxScroll 600; with a distance of
			// 50, releasing at scrollX 550 or more runs the action.
			int maxScroll = getChildAt(0).getWidth() - getWidth();
			// A maxScroll of 0 or less means the content fits in the view, so nothing fires.
			if (maxScroll > 0 && getScrollX() >= maxScroll - moreDistance) {
				moreAction.run();
			}
		}
		return super.onTouchEvent(ev);
	}
}

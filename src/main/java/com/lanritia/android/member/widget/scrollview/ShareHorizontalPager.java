/*
 * Pages through full-size children laid side by side. onMeasure sizes each child to the pager,
 * onLayout places child i at i times the width, and the scroll is kept at currentPage times the
 * width. A drag moves the scroll directly; on release, setCurrentPage snaps to the nearest page
 * and tells both kinds of listener. Interception takes a gesture once it moves more than 16
 * pixels, and setTestSroll(false) turns all of this off so the children get the touches.
 */
package com.lanritia.android.member.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向翻页：每个子视图占满一屏，左右拖动后松手停在最近的一屏。
 * 图片放大时（setTestSroll(false)）拖动交给图片本身，不翻页。
 */
public class ShareHorizontalPager extends ViewGroup {

	/** OnScrollListener.onScrollStateChanged 的状态：静止、拖动中 */
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;

	private int currentPage = 0;
	private boolean scrollEnabled = true;
	private float downX;
	/**
	 * The scroll offset at the press; drags are applied relative to it, not step by step.
	 */
	private int downScrollX;
	/**
	 * Set on the first move, so the dragging state is reported once per gesture.
	 */
	private boolean dragging;

	private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
	private OnScreenSwitchListener screenSwitchListener;

	public ShareHorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addOnScrollListener(OnScrollListener listener) {
		scrollListeners.add(listener);
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
		this.screenSwitchListener = listener;
	}

	/** 允许（true）或禁止（false）拖动翻页 */
	public void setTestSroll(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	public void setCurrentPage(int page) {
		if (getChildCount() == 0) {
			return;
		}
		// Clamps the page into the child range, for example page 5 with 3 children becomes 2.
		currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		scrollTo(currentPage * getWidth(), 0);
		// Listeners are told even when the page did not change.
		for (OnScrollListener listener : scrollListeners) {
			listener.onScrolled(currentPage);
		}
		if (screenSwitchListener != null) {
			screenSwitchListener.onScreenSwitched(currentPage);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Re-applies the page offset, so a width change keeps the current page aligned.
		scrollTo(currentPage * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!scrollEnabled) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			// The start is recorded here too, since a child may consume the down event, and then
			// onTouchEvent never sees it.
			downScrollX = getScrollX();
			return false;
		}
		// Only a horizontal move of more than 16 px takes the gesture from the children.
		return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 16;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When paging is disabled, returning false leaves the touch to other views.
		if (!scrollEnabled) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downScrollX = getScrollX();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				dragging = true;
				notifyState(SCROLL_STATE_DRAGGING);
			}
			// Example: 3 children at 480 px give maxScroll 960; the target is the press offset
			// plus the finger's travel, clamped to 0..960.
			int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
			scrollTo((int) Math.max(0, Math.min(maxScroll, downScrollX + downX - event.getX())), 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// Guards against a zero width before dividing.
			int width = Math.max(getWidth(), 1);
			// Rounds to the nearest page: at a width of 480, scrollX 700 gives (700+240)/480 = 1,
			// and scrollX 730 gives 2.
			setCurrentPage((getScrollX() + width / 2) / width);
			notifyState(SCROLL_STATE_IDLE);
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void notifyState(int state) {
		for (OnScrollListener listener : scrollListeners) {
			listener.onScrollStateChanged(state);
		}
	}
}

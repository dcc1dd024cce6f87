/*
 * ScrollView that, when scrolled to its top or bottom edge, drags its first child by a fifth of
 * the finger's movement and puts it back on release or cancel. Intercepted gestures that move more
 * sideways than vertically are passed on to children, and a tap of under 5 pixels hides the soft
 * keyboard. mRect holds the child's bounds from before a drag; an empty rect means the child is
 * not displaced.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

/**
 * 带回弹动画的ScrollView
 * 
 */
public class ScrollView_MotherShopHome extends ScrollView {
	
	/**
	 * Horizontal and vertical travel summed since the last down, plus the last point, used to tell
	 * a sideways swipe from a vertical one.
	 */
	private float xDistance, yDistance, xLast, yLast;
	
	/**
	 * Y of the previous touch event, so each move is measured from the last one.
	 */
	private float downY;
	
	/**
	 * Y at finger down, compared on release to spot a tap.
	 */
	private float touchY;
	
	private View mView;

	private final Context mContext;

	private final Rect mRect = new Rect();
	
	public ScrollView_MotherShopHome(Context context) {
		super(context);
		mContext = context;
	}

	public ScrollView_MotherShopHome(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
    
	public ScrollView_MotherShopHome(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	
    protected void hide() {
		final InputMethodManager manager = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(getWindowToken(), 0);
    }
	
	/**
	 * Captures the first child after inflation; with no child, onTouchEvent just defers to
	 * ScrollView.
	 */
	@Override
	protected void onFinishInflate() {
		final int childCount = getChildCount();
		if (childCount > 0) {
			mView = getChildAt(0);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mView == null) {
			return super.onTouchEvent(ev);
		} else {
			commOnTouchEvent(ev);
			return super.onTouchEvent(ev);
		}
	}
	
	/**
	 * function:增加动画监控
	 */
	private void commOnTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			touchY = downY;
			break;

		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getY();
			// Example: moving from y=300 to y=320 gives offset -20, so the child shifts down by 4
			// pixels (20 × 0.2).
			float offset = downY - deltaY;
			
			int distance = (int) offset;
			downY = deltaY;
			if (isNeedMove()) {
				// Records the child's bounds only once per drag, so release returns it to where it
				// started, not to an in-between position.
				if (mRect.isEmpty()) {
					mRect.set(mView.getLeft(), mView.getTop(),mView.getRight(), mView.getBottom());
				}
				// Skips the shift once the child's top minus this step would reach 500 pixels
				// either way.
				if((mView.getTop() - distance)<500&&(mView.getTop() - distance)>-500){
					
					mView.layout(mView.getLeft(), (int)(mView.getTop() - distance*0.2),mView.getRight(), (int)(mView.getBottom()- distance*0.2));
				}
				
				
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isNeedAnimation()) {
				animation();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isNeedAnimation()) {
				animation();
			}
		// Uses the total movement since down, not the last step, so a short tap hides the
		// keyboard.
		if (((int) Math.abs(touchY - ev.getY())) < 5) {
				hide();
			}
			break;
		}

	}
	
	
	
	/**
	 * Returning 0 stops the view from scrolling a focused child into view by itself.
	 */
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}

	/**
	 * 是否已滚动到顶部或底部
	 * 
	 * @return
	 */
	private boolean isNeedMove() {
		// Example: a 1500-pixel child in a 1000-pixel view gives offset 500, so dragging applies
		// only at scrollY 0 or 500.
		int offset = mView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		if (scrollY == 0 || scrollY == offset) {
			return true;
		}
		return false;
	}
	
	/**
	 * 判断滑动的是否是 ScrollView，横向滑动时不拦截
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;
			if(xDistance > yDistance){
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 * 判断是否需要动画
	 * 
	 * @return true: 需要动画，false：不需要动画
	 */
	private boolean isNeedAnimation() {
		return !mRect.isEmpty();
	}
	
	/**
	 * 松开手指，开启动画
	 */
	private void animation() {
		mView.layout(mRect.left, mRect.top, mRect.right, mRect.bottom);
		mRect.setEmpty();
	}


	
}

/*
 * Makes a ScrollView act as a two-page vertical pager: the first two children of its LinearLayout
 * child get a fixed height on first measure, and on finger release the view snaps to offset 0 or
 * mScreenHeight. ispageOne tracks the page and is sent to a TitleChangeListener on each switch,
 * while every scroll offset goes to a TitleTouchListener.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DensityUtil;

public  class SlidingMenu extends ScrollView {

	private int magin_top;
	private View topView;
	private View bottomView;
	private LinearLayout wrapper;
	private boolean isSetted = false;
	private int mScreenHeight;
	public float oldY;
	private boolean ispageOne = true;
	private TitleChangeListener mTitleChangeListener;
	private int scrollTop;
	private TitleTouchListener mTitleTouchListener;

	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init(context);
	}
	
	private void init(Context context){
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(dm);

		// The context must be an Activity, or this cast throws.
		DensityUtil.initDisplayMetrics((Activity) context);
		// The snap distance is this value, while onMeasure subtracts magin_top from each page
		// height.
		mScreenHeight = BasicApplication.screenHeight + context.getResources().getDimensionPixelOffset(R.dimen.ddiy3);
		magin_top = context.getResources().getDimensionPixelOffset(R.dimen.ddiy60);
	}
	

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public void setTitleChangeListener(TitleChangeListener titleChangeListener) {
		mTitleChangeListener = titleChangeListener;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs on the first measure only; the child must be a LinearLayout with at least two
		// children, and later changes to the heights are not reapplied.
		if (!isSetted) {
			wrapper = (LinearLayout) getChildAt(0);
			topView = ((LinearLayout) getChildAt(0)).getChildAt(0);
			bottomView = ((LinearLayout) getChildAt(0)).getChildAt(1);
			topView.getLayoutParams().height = mScreenHeight - magin_top;
			bottomView.getLayoutParams().height = mScreenHeight - magin_top;
			isSetted = true;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@SuppressLint({ "NewApi", "WrongCall" })
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int[] location = new int[2];
		wrapper.getLocationOnScreen(location);

		int x = location[0];
		int y = location[1];

		// While on page one, the view returns to the top if the content has moved above the screen
		// or the layout changed.
		if (y < 0 && ispageOne) {
			scrollTo(0, 0);
		}

		if (changed && ispageOne) {
			scrollTo(0, 0);
		}

		super.onLayout(changed, l, t, r, b);

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {

		case MotionEvent.ACTION_UP:
			// snap to whichever page is closer, switching once a seventh of the screen is passed
			int threshold = mScreenHeight / 7;
			// Example: with mScreenHeight 1400 the threshold is 200; on page one a release at
			// scrollY 250 moves to page two, and on page two a release at 1300 stays, since 1400 -
			// 1300 = 100 is below 200.
			if (ispageOne) {
				if (getScrollY() <= threshold) {
					smoothScrollTo(0, 0);
				} else {
					smoothScrollTo(0, mScreenHeight);
					setFocusable(false);
					ispageOne = false;
					if (mTitleChangeListener != null)
						mTitleChangeListener.onTitleStateChanged(ispageOne);
				}
			} else {
				if (mScreenHeight - getScrollY() >= threshold) {
					smoothScrollTo(0, 0);
					ispageOne = true;
					if (mTitleChangeListener != null)
						mTitleChangeListener.onTitleStateChanged(ispageOne);
				} else
					smoothScrollTo(0, mScreenHeight);
			}
			break;
		default:
			return super.onTouchEvent(ev);
		}
		// The up event is consumed without calling super, so ScrollView's own release handling is
		// skipped and the snap alone sets the position.
		return true;
	}
	
	public void setTitleTouchParentListener(
			TitleTouchListener titleTouchParentListener) {
		this.mTitleTouchListener = titleTouchParentListener;
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		scrollTop  = t; 
		if (mTitleTouchListener != null)
			mTitleTouchListener.onScrolled(t, 0, true);
		super.onScrollChanged(l, t, oldl, oldt);
	}
	/**
	 * Switches to page two from code whatever the current offset, with the same effects as a
	 * release past the threshold.
	 */
	public void scrollToNextView(){
		smoothScrollTo(0, mScreenHeight);
		setFocusable(false);
		ispageOne = false;
		if (mTitleChangeListener != null)
			mTitleChangeListener.onTitleStateChanged(ispageOne);
	}
}

/*
 * A ViewPager that reports touch-down and touch-up to optional callbacks set through the two
 * setters, then leaves paging to the base class. Touch-down is reported only from
 * onInterceptTouchEvent, while touch-up is reported from both it and onTouchEvent, whichever
 * receives the event.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
	public ResultCallback mOnMotionDownClickListener = null;
	public ResultListener mOnMotionUpClickListener = null;
	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				System.out.println("MotionEvent down");
				// Null checks make both callbacks optional.
				if (null != mOnMotionDownClickListener){
					mOnMotionDownClickListener.onResult();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				System.out.println("MotionEvent up");
				if (mOnMotionUpClickListener != null) {
					mOnMotionUpClickListener.onResult();
				}
				break;

			default:
				break;
			}
			// The base class still decides whether the pager takes over the gesture.
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// An IllegalArgumentException from the base interception is swallowed and false is
			// returned, so the event goes on to the child views.
			return false;
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("手势按下");
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			System.out.println("手势松开");
			if (mOnMotionUpClickListener != null) {
				mOnMotionUpClickListener.onResult();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
	
	
	public void setMotionDownClickListener(ResultCallback motionDownClickListener) {
		this.mOnMotionDownClickListener = motionDownClickListener;
	}

	
	public void setMotionUpClickListener(ResultListener motionUpClickListener) {
		this.mOnMotionUpClickListener = motionUpClickListener;
	}
}

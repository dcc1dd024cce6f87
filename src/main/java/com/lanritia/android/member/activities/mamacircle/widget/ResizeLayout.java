/*
 * Forwards each size change of this RelativeLayout to a single listener after the superclass has
 * handled it; while no listener is set, changes go nowhere.
 */
package com.lanritia.android.member.activities.mamacircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 尺寸变化时通知监听者的布局，用来感知软键盘的弹出和收起（高度变小即键盘弹出）。
 * 监听者收到的参数依次为新的宽、高和原来的宽、高。
 */
public class ResizeLayout extends RelativeLayout {

	/**
	 * Only one listener is held; a later call to setOnResizeListener replaces it, and passing null
	 * turns forwarding off.
	 */
	private ScrollChangeListener resizeListener;

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(ScrollChangeListener listener) {
		this.resizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (resizeListener != null) {
			// The size change is passed on through the listener's onScrollChanged method, with the
			// four values in the order they arrive.
			resizeListener.onScrollChanged(w, h, oldw, oldh);
		}
	}
}

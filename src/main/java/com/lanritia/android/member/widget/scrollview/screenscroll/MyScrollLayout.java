/*
 * A LinearLayout subclass with only the inflation constructor and no added behaviour.
 */
package com.lanritia.android.member.widget.scrollview.screenscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 横向分屏的引导页布局
 */
public class MyScrollLayout extends LinearLayout {

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * A RelativeLayout that adds only the two-argument constructor used by layout inflation and
 * changes no behaviour.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 上下两屏的滚动容器(ScrollViewTimer以它为宿主)
 */
public class ScrollViewContainer extends RelativeLayout {

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

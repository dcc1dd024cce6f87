/*
 * A ScrollView that adds only the constructor used by layout inflation; all scrolling is
 * ScrollView's own.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动到底部时回调BottomScrollListener的ScrollView
 */
public class ScrollViewForBottom extends ScrollView {

	public ScrollViewForBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

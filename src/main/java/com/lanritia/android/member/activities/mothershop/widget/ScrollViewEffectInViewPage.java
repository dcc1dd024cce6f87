/*
 * A ScrollView that passes each scroll change to an optional TitleTouchListener after its own
 * handling. It calls onScrolled with the top offset first, then the left offset, then false. With
 * no listener set, it scrolls like a plain ScrollView.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情第一页的ScrollView，滚动时把位置告诉标题栏(用于调整标题栏透明度)
 */
public class ScrollViewEffectInViewPage extends ScrollView {

	private TitleTouchListener titleTouchListener;

	public ScrollViewEffectInViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleTouchListener(TitleTouchListener titleTouchListener) {
		this.titleTouchListener = titleTouchListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (titleTouchListener != null) {
			titleTouchListener.onScrolled(t, l, false);
		}
	}
}

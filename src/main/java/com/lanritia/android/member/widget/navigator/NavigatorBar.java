/*
 * A RelativeLayout subclass with only the inflation constructor and no behaviour of its own.
 */
package com.lanritia.android.member.widget.navigator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 首页底部导航栏：标签按钮组、标签图标和角标都放在其中。
 */
public class NavigatorBar extends RelativeLayout {

	public NavigatorBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * A WebView that adds only the inflation constructor and otherwise behaves as a plain WebView.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 图文详情页里的WebView
 */
public class ScrollWebView extends WebView {

	public ScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

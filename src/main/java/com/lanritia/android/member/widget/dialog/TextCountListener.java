/*
 * Callback that delivers one string together with an integer count.
 */
package com.lanritia.android.member.widget.dialog;

/**
 * 字符串结果回调(同时带有计数)
 */
public interface TextCountListener {
	void onResultWithCount(String result, int count);
}

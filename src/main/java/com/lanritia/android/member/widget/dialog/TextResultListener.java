/*
 * Single-method callback that delivers one string result to its implementer.
 */
package com.lanritia.android.member.widget.dialog;

/**
 * 字符串结果回调
 */
public interface TextResultListener {
	void onResult(String result);
}

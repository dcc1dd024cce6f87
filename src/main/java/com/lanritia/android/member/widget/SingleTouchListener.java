/*
 * Callback that PictureShow invokes after a tap that no second tap follows.
 */
package com.lanritia.android.member.widget;

/**
 * 单点事件接口
 * 
 * 
 */
public interface SingleTouchListener {
	public void onSingleTouch();
}

/*
 * Callback that PictureShow invokes when a press becomes a long touch.
 */
package com.lanritia.android.member.widget;

/**
 * 长按事件接口
 * 
 * 
 */
public interface LongTouchListener {
	public void onLongTouch();
}

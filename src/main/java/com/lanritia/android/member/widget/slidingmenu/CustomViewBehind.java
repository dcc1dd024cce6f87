/*
 * Holds one static horizontal offset that all code reading or writing it shares across the app.
 */
package com.lanritia.android.member.widget.slidingmenu;

/**
 * 侧滑菜单下层（菜单）视图的状态：offset_x 为菜单当前的横向偏移（像素），
 * 列表项据此计算淡入淡出。
 */
public class CustomViewBehind {

	public static int offset_x = 0;
}

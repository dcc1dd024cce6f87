package com.lanritia.android.member.activities.mothershop.uiblock;

import android.view.View;

/**
 * 界面块：持有自己的根 View，并按传入的数据刷新显示。
 */
public interface Y_UIBlock {

	/** 用数据刷新界面块，数据类型由各实现决定 */
	public <T> void update(T t);

	/** 界面块的根 View */
	public View getContentView();
}

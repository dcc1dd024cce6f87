/*
 * Shows the fixed explanation of points from layout what_is_point under the title "什么是积分". The
 * left button finishes the activity without calling the base handler.
 */
package com.lanritia.android.member.activities.mothershop;

import android.os.Bundle;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;

/**
 * 什么是积分：商品详情里积分旁的问号打开的说明页（文字在布局 what_is_point 里）
 */
public class WhatIsPointActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.what_is_point);
		setTitleText("什么是积分");
	}

	@Override
	public void onLeftButtonClick() {
		finish();
	}
}

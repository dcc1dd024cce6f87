/*
 * Callback that receives a changed string value.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

public interface OnStringSelectedListener {
	/**
	 * 实际执行方法
	 * @param value
	 */
	public void onValueChanged(String value);
}

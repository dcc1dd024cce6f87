/*
 * Callback that KnowTagHotBlock invokes when its next button is tapped.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

/**
 * 下一步点击回调接口
 */
public interface OnNextClickListener {
	public void onNextClick();
}

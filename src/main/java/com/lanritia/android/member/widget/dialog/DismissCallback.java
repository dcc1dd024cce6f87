package com.lanritia.android.member.widget.dialog;

/**
 * KnowNoticeDialog and MamaKnowSofaDialog pass true on every dismiss.
 */
public interface DismissCallback {
	/**
	 * 当对话框消失时的回调函数
	 * @param positive (dialog被消除) 或 页面回调
	 */
	void onDismiss(boolean positive);
}

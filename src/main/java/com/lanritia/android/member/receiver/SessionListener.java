package com.lanritia.android.member.receiver;

/**
 * 登录状态变化的回调
 */
public interface SessionListener {
	/** 会员登录了 */
	void onSessionChanged();

	/** 会员退出了 */
	void onSessionCleared();
}

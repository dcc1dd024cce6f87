package com.lanritia.android.member.bean.info;

/**
 * 本地缓存的信息(应用、设备、用户)：退出登录和正常退出时各自清理
 */
public abstract class BaseInfo {

	/**
	 * 从页面logout后调用
	 */
	public abstract void removeInfoForLogout();

	/**
	 * 页面正常退出时调用
	 */
	public abstract void removeInfoForNormalExit();
}

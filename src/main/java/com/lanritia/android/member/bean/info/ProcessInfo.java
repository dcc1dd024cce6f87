/*
 * Holds flags about how the current process reached and moved through login, in one shared
 * instance created on first use. Two flags, the exit flag and the message-list flag, are static,
 * so they outlive the instance; the others belong to the instance. removeInfoForNormalExit clears
 * the message-list, register, third-party and notification flags. removeInfoForLogout does the
 * same, raises the exit flag and drops the instance, so the next getInstance builds a fresh one.
 */
package com.lanritia.android.member.bean.info;

import android.content.Context;

/**
 * 登陆之后的进程信息缓存类
 */
public class ProcessInfo {

	private static ProcessInfo instance;
	private Context context;

	/**
	 * Static, so a new instance made after logout still reads true here until setToExit(false) is
	 * called.
	 */
	private static boolean isToExit = false;

	private static boolean isMessageListAlreadyStart = false;
	
	private boolean isFromNotificationBar = false;
	
	private boolean isAutoLogin = false;
	/**
	 * 是否从第三方登录页面来的
	 */
	private boolean isLoginFromThirdParty = false;
	
	private boolean isFromRegister = false;

	public ProcessInfo(Context context) {
		this.context = context;
	}

	/**
	 * Synchronized check-then-create; only the context from the first call is stored, and later
	 * contexts are ignored until the instance is dropped.
	 */
	public static synchronized ProcessInfo getInstance(Context context) {
		if (instance == null) {
			instance = new ProcessInfo(context);
		}
		return instance;
	}

	public boolean isToExit() {
		return isToExit;
	}

	public void setToExit(boolean isToExit) {
		ProcessInfo.isToExit = isToExit;
	}
	

	public boolean isLoginFromThirdParty() {
		return isLoginFromThirdParty;
	}

	public void setLoginFromThirdParty(boolean isLoginFromThirdParty) {
		this.isLoginFromThirdParty = isLoginFromThirdParty;
	}

	

	public boolean isFromRegister() {
		return isFromRegister;
	}

	public void setFromRegister(boolean isFromRegister) {
		this.isFromRegister = isFromRegister;
	}

	public boolean isAutoLogin() {
		return isAutoLogin;
	}

	public void setAutoLogin(boolean isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}

	public boolean isMessageListAlreadyStart() {
		return isMessageListAlreadyStart;
	}

	public void setMessageListAlreadyStart(boolean isAlreadyStart) {
		ProcessInfo.isMessageListAlreadyStart = isAlreadyStart;
	}

	
	/**
	 * @return the isFromNotificationBar
	 */
	public boolean isFromNotificationBar() {
		return isFromNotificationBar;
	}

	/**
	 * @param isFromNotificationBar the isFromNotificationBar to set
	 */
	public void setFromNotificationBar(boolean isFromNotificationBar) {
		this.isFromNotificationBar = isFromNotificationBar;
	}

	/**
	 * 在logout 的时候调用
	 */
	public void removeInfoForLogout() {
		removeInfoForNormalExit();
		setToExit(true);
		// Callers still holding the old object keep seeing its values; a new instance starts with
		// every instance flag false, while the static flags stay as they were set.
		instance = null;
	}
	/**
	 * 清除进程状态标记
	 */
	public void removeInfoForNormalExit() {
		// isAutoLogin is not reset here, nor on logout, except by the fresh instance.
		setMessageListAlreadyStart(false);
		setFromRegister(false);
		setLoginFromThirdParty(false);
		setFromNotificationBar(false);
	}

}

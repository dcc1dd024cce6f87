/*
 * Holds a single preference key string for first-install use.
 */
package com.lanritia.android.member.global;

public class PrefKeys {

	// 初始化安装时使用的 KEY
	public static String FIRST_INSTALL_APK_KEY = "isFirstInstallApk";
	
}

/*
 * Holds string keys for storing the app version and the saved login response JSON.
 */
package com.lanritia.android.member.activities.user;

public class UserInfoRequestCode {
	/**
	 * 当前版本号
	 */
	public static final String VERSION = "version";
	/**
	 * 保存用户信息返回的JSON
	 */
	public static final String SAVE_JASON_OF_BASE_LOGIN_RES = "BaseLoginRes";
}

/*
 * Holds two shared string key constants, "version" and "BaseLoginRes".
 */
package com.lanritia.android.member.activities.user;

public class UserConstants {
	public static final String VERSION_KEY = "version";
	public  static final String BASE_LOGIN_RES_KEY = "BaseLoginRes";
}

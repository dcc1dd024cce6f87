package com.lanritia.android.member.util;

import android.content.Context;

/**
 * 草稿：按键保存的文字
 */
public class DraftPrefs {
	private static final String PREF_DRAFT = "draft";

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(PREF_DRAFT, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/**
	 * An empty string when nothing is saved under the key.
	 */
	public static String getString(Context context, String key) {
		return context.getSharedPreferences(PREF_DRAFT, Context.MODE_PRIVATE).getString(key, "");
	}
}

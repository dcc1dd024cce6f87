/*
 * A thin wrapper over android.util.Log: verbose, debug and info write only while the static DEBUG
 * flag is on, and warn and error always write. A tag may be a Class, which becomes its simple
 * name, or any other object, which becomes its text, with null as "null".
 */
package com.lanritia.android.member.util;

import android.util.Log;

import com.lanritia.android.member.AppConstants;

/**
 * 日志工具：标签可以是字符串或类（取类名）；调试日志只在调试版输出
 */
public class LogUtil {

	// 调试版开关：打开时输出调试日志、记录请求和响应日志、首页菜单提供日志页面
	public static boolean DEBUG = AppConstants.DEBUG;

	public static void verbose(Object tag, String msg) {
		if (DEBUG) {
			// String.valueOf turns a null message into "null", so Log never receives null.
			Log.v(tagOf(tag), String.valueOf(msg));
		}
	}

	public static void debug(Object tag, String msg) {
		if (DEBUG) {
			Log.d(tagOf(tag), String.valueOf(msg));
		}
	}

	public static void info(Object tag, String msg) {
		if (DEBUG) {
			Log.i(tagOf(tag), String.valueOf(msg));
		}
	}

	public static void warn(Object tag, String msg) {
		Log.w(tagOf(tag), String.valueOf(msg));
	}

	public static void error(Object tag, String msg) {
		Log.e(tagOf(tag), String.valueOf(msg));
	}

	public static String getStackTrace(Throwable e) {
		return Log.getStackTraceString(e);
	}

	private static String tagOf(Object tag) {
		if (tag instanceof Class) {
			return ((Class<?>) tag).getSimpleName();
		}
		return String.valueOf(tag);
	}
}

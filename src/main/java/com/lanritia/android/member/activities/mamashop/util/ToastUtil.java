/*
 * Shows a long toast through the application context, so no activity is needed; null messages are
 * skipped.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.widget.Toast;

import com.lanritia.android.member.global.BasicApplication;

/**
 * 母婴商城消息提示工具类
 */
public class ToastUtil {
	/**
	 * 显示一个消息
	 * @param msg
	 */
	public static void showToast(String msg) {
		if (msg != null) {
			Toast.makeText(BasicApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
		}
	}
}

/*
 * Shows long toasts through the application context, so callers need no Activity at hand, and
 * quietly ignores null text.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.widget.Toast;

import com.lanritia.android.member.global.BasicApplication;

/**
 * 妈妈100项目的toast显示工具类。
 * 方便显示toast，本项目长度均为LENGTH_LONG;
 */
public class Y_MamaShopToastUtil {
	
	/**
	 * 显示一条toast吐司，字符串为传入参数，
	 * 长度为LENGTH_LONG
	 * @param str
	 */
	public static void makeText(String str){
		if(str != null)
			Toast.makeText(BasicApplication.getInstance(), str, Toast.LENGTH_LONG).show();
	}

}

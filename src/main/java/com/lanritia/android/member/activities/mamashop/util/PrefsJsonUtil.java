/*
 * Serialises an object with Gson and stores it under a key in a named private preferences file.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 把对象以json的形式保存到指定的preference文件中
 * 对象需要支持json保存
 */
public class PrefsJsonUtil {
	public static void saveObjectToPrefs(Object object, String prefName, String objKey) {
	    Gson g = new Gson();
	    SharedPreferences pref;
	    // A null object writes nothing and leaves any earlier value in place.
	    if (object != null) {
	        pref = BasicApplication.getInstance().getSharedPreferences(prefName, Context.MODE_PRIVATE);
	        pref.edit().putString(objKey, g.toJson(object)).apply();
	    }
	}
}

/*
 * Caches strings in caller-named SharedPreferences files, with the same reading and clearing
 * methods as Mama100CacheUtil. Its save has no response-code check and accepts only a String.
 */
package com.lanritia.android.member.activities.mothershop.util;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.global.BasicApplication;

public class O2OCacheUtil {

	/** The running application, asked for on each use, as Mama100CacheUtil.app() does. */
	private static BasicApplication app() {
		return BasicApplication.getInstance();
	}
 
 
	
	public  static final String SUBMIT_ORDER_ACTIVITY ="submitOrderActivity";
	public  static final String LAST_PAY_TYPE ="lastPayType";//上次下单时支付方式
 
	
	/**
	 * The String is JSON-encoded, so abc is stored with its quotes, as "abc". Read it back with
	 * get(key, String.class, dataName), which strips them; getString would return the quoted text.
	 */
	public static void save(String obj, String key, String dataName) {
	
			app().getSharedPreferences(dataName, Context.MODE_PRIVATE).edit().putString(key, new Gson().toJson(obj)).commit();
		 
	}

 

	public static <T> T get(String key, TypeToken<T> t, String dataName) {
		T res = null;
		String source = app().getSharedPreferences(dataName, Context.MODE_PRIVATE).getString(key, null);
		if (source != null) {
			res = new Gson().fromJson(source, t.getType());
		}
		return res;
	}

	/**
	 * A null value removes the key, so getString then returns null.
	 */
	public static void saveString(String obj, String key, String dataName) {
		if (obj != null) {
			app().getSharedPreferences(dataName, Context.MODE_PRIVATE).edit().putString(key, obj).commit();
		} else {
			app().getSharedPreferences(dataName, Context.MODE_PRIVATE).edit().remove(key).commit();
		}
	}

	
	public static String getString(String key, String dataName) {

		return app().getSharedPreferences(dataName, Context.MODE_PRIVATE).getString(key, null);

	}

	/**
	 * Returns null when the key is absent. Invalid JSON makes Gson throw.
	 */
	public static <T> T get(String key, Class<T> clz, String dataName) {
		T res = null;
		Gson gson = new Gson();
		String source = BasicApplication.getInstance().getSharedPreferences(dataName, Context.MODE_PRIVATE).getString(key, null);
		if (source != null) {
			res = gson.fromJson(source, clz);
		}
		return res;
	}

	/**
	 * Only the named file is emptied.
	 */
	public static void clearAll(String dataName) {
		BasicApplication.getInstance().getSharedPreferences(dataName, Context.MODE_PRIVATE).edit().clear().commit();
	}
}

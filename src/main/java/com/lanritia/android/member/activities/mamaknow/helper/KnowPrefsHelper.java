/*
 * Stores objects as Gson JSON strings in the application's private SharedPreferences and reads
 * them back, with constants naming the storage folders, preference files and JSON keys each
 * feature uses. A caller pairs one *_PREF_FILENAME with its matching *_JSON_KEY: saveObject writes
 * under that key, getObject parses it back into a given class, removeKey drops one key and
 * clearPrefs empties the whole file. Every method gets its preferences from BasicApplication's
 * instance, so none needs an Activity context.
 */
package com.lanritia.android.member.activities.mamaknow.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;

/**
 * 记录妈妈知道模块的Sharepreference数据，辅助存储在SharePreference中的内容的存储，清除等工作。
 */
public class KnowPrefsHelper {

	/** 模块的保持信息的文件夹名 */
	public static final String KNOW_DIR = StorageUtil.getRootPath()
			+ File.separator + "Know";

	/**
	 * Unlike KNOW_DIR and GOODS_COMMENT_DIR, this path ends with a separator, so callers append a
	 * file name to it directly.
	 */
	public static final String ANSWER_DIR = StorageUtil.getRootPath()
			+ File.separator + "Answer" + File.separator;
	
	public static final String GOODS_COMMENT_DIR = StorageUtil.getRootPath()
			+ File.separator + "Goods_Comment";

	// **********PrefKey Begin *************
	public static final String KNOW_PREF_FILENAME = "_PREF_KNOW_FILENAME";
	public static final String KNOW_JSON_KEY = "KEY_KNOW_JSION";

	public static final String ANSWER_PREF_FILENAME = "_PREF_ANSWER_FILENAME_";
	public static final String ANSWER_JSON_KEY = "KEY_ANSWER_JSION";

	public static final String REPLY_PREF_FILENAME = "_PREF_REPLY_FILENAME_";
	public static final String REPLY_JSON_KEY = "KEY_REPLY_JSION";

	public static final String GOODS_COMMENT_PREF_FILENAME = "_PREF_GOODS_COMMENT_FILENAME_";
	public static final String GOODS_COMMENT_JSON_KEY = "KEY_GOODS_COMMENT_JSION";

	// **********PrefKey End *************

	/**
	 * 以JSON的形式进行存储保存。
	 * 
	 * @param obj
	 * @param jsonKey
	 * @param filename
	 */
	public static void saveObject(Object obj, String jsonKey, String filename) {
		// A null object is ignored and leaves any earlier value under the key in place; removeKey
		// is the way to drop it.
		if (obj != null) {
			SharedPreferences spref = BasicApplication.getInstance().getSharedPreferences(filename,
					Context.MODE_PRIVATE);
			Gson gson = new Gson();
			String json = gson.toJson(obj);
			// apply() updates the in-memory preferences at once and writes to disk asynchronously,
			// so a getObject right after already sees the new JSON.
			spref.edit().putString(jsonKey, json).apply();
		}
	}

	public static void removeKey(String key, String filename) {
		SharedPreferences spref = BasicApplication.getInstance().getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		spref.edit().remove(key).apply();
	}

	public static void clearPrefs(String filename) {
		SharedPreferences spref = BasicApplication.getInstance().getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		spref.edit().clear().apply();
	}

	/**
	 * 根据存储的Json的key和Class自动生成一个对应的Class对象。
	 * 
	 * @param jsonKey
	 * @param clazz
	 * @param filename
	 * @return 没有存储时返回null
	 */
	public static <T> T getObject(String jsonKey, Class<T> clazz,
			String filename) {
		Gson gson = new Gson();
		T object = null;
		SharedPreferences spref = BasicApplication.getInstance().getSharedPreferences(
				filename, Context.MODE_PRIVATE);
		String json = spref.getString(jsonKey, null);
		if (json != null) {
			// The class passed must match the shape saveObject stored, because Gson maps JSON
			// fields onto it by name.
			object = gson.fromJson(json, clazz);
		}
		return object;
	}

}

/*
 * Stores draft objects as Gson JSON strings in the app's private SharedPreferences: each call
 * names a preferences file (such as a PREF_ constant) and a key (such as a KEY_ constant); save
 * writes an object, get reads it back as a given class, remove drops one key and clear empties the
 * whole file.
 */
package com.lanritia.android.member.activities.mamaknow.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;

public class MamaDraftUtil {
	

	/**
	 * Built once at class load from the draft folder in effect then; only the Answer path ends in
	 * a separator.
	 */
	public static final String FILE_KNOW_FILEPATH     = StorageUtil.getDraftDir() + File.separator + "Know";
	public static final String FILE_ANSWER_FILEPATH   = StorageUtil.getDraftDir() + File.separator + "Answer" + File.separator;
	public static final String FILE_GOODS_COMMENT_FILEPATH   = StorageUtil.getDraftDir() + File.separator + "Goods_Comment";
	
	public static final String KEY_KNOW_JSION = "KEY_KNOW_JSION";
	public static final String KEY_REPLY_JSION = "KEY_REPLY_JSION";
	public static final String KEY_ANSWER_JSION = "KEY_ANSWER_JSION";
	public static final String KEY_GOODS_COMMENT_JSION = "KEY_GOODS_COMMENT_JSION";
	public static final String PREF_KNOW_FILENAME = "_PREF_KNOW_FILENAME";  // 发布草稿的文件名
	public static final String PREF_REPLY_FILENAME = "_PREF_REPLY_FILENAME_"; // 补充回复的文件名
	public static final String PREF_ANSWER_FILENAME = "_PREF_ANSWER_FILENAME_";
	public static final String PREF_GOODS_COMMENT_FILENAME = "_PREF_GOODS_COMMENT_FILENAME_";
	
	/**
	 * A null obj is skipped and leaves any older draft in place; commit writes before returning.
	 */
	public static void save(Object obj,String flag_json_key,String pre_file){
		if(obj!=null){
			BasicApplication.getInstance().getSharedPreferences(pre_file, Context.MODE_PRIVATE).edit().putString(flag_json_key,new Gson().toJson(obj)).commit();
		}
	}
	public static void remove(String flag_json_key,String pre_key) {
		BasicApplication.getInstance().getSharedPreferences(pre_key, Context.MODE_PRIVATE).edit().remove(flag_json_key).commit();
		
	}

	@SuppressWarnings("unused")
	public static void clear(String file_pre) {
		BasicApplication.getInstance().getSharedPreferences(file_pre, Context.MODE_PRIVATE).edit().clear().commit();
	}
	
	@SuppressWarnings("unused")
	public static <T> T   get(String key,Class<T>  clz,String file_pre){
		Gson gson = new Gson();
        String Json = BasicApplication.getInstance().getSharedPreferences(file_pre,  Context.MODE_PRIVATE).getString(key,  null);  
        return Json != null ? gson.fromJson(Json, clz) :null;
	}
 
}

/*
 * Writes an object as Gson JSON into a caller-named private SharedPreferences file. Unlike
 * Y_MamaShopDataUtil.save, a null object leaves any existing value in place rather than removing
 * it.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.content.Context;
import com.google.gson.Gson;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 妈妈100项目preference存储通用类。
 * 请注意数据范型
 * 
 */
public class Y_SavePreferenceUtil {
	
	/**
	 * 将一个对象存储为其json结果。
	 * @param 非空的obj，pn是preference的名字，key是存储key
	 */
	public static void save(Object obj, String pn, String key){
		Gson gson = new Gson();
		if(obj != null)
			BasicApplication.getInstance().getSharedPreferences(pn, Context.MODE_PRIVATE).edit()
			.putString(key, gson.toJson(obj)).commit();
	}

}

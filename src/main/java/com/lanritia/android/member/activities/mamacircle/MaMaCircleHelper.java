/*
 * Small string helpers for city names and relative time text, reachable through a lazily created
 * shared instance.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.util.DateUtils;

public class MaMaCircleHelper {
	private final String tag = "MaMaCircleController";
	private static MaMaCircleHelper instance;
	private static Context appContext;
	

	public MaMaCircleHelper(Context context) {
		// appContext is static, so each construction replaces it, while getInstance keeps
		// returning the first instance it made.
		appContext = context;
	}

	public synchronized static MaMaCircleHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MaMaCircleHelper(context);
		}
		return instance;
	};
		
	public String trimCityName(String cityString) {
		// An empty or null string, or the literal text "(null)", gives an empty string. A trailing
		// 市 is dropped: "杭州市" becomes "杭州", and "杭州" comes back unchanged.
		if (TextUtils.isEmpty(cityString)||cityString.equals("(null)")) {
			return "";
		}
		String city = cityString;
		String text = cityString.substring(cityString.length() - 1);
		if (text.equals("市")) {
			city = cityString.substring(0, cityString.length() - 1);
		}
		return city;
	}
	
	/**
	 * 修饰时间文本
	 */
	public String sanitize(String str) {
		String strTime = DateUtils.formatRelativeTime(str);
		// A null result from formatRelativeTime becomes an empty string, so callers never get
		// null.
		if (strTime == null)
			strTime = "";
		return strTime;
	}
	
}

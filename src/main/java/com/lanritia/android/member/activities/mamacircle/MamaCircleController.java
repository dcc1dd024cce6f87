/*
 * Turns raw region names and creation times into display strings for subjects, returning an empty
 * string instead of null or placeholder input.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.util.DateUtils;

public class MamaCircleController {
	private final String TAG = "MaMaCircleController";
	private static MamaCircleController instance;
	private static Context mContext;
	
	public MamaCircleController(Context context){
		mContext = context;
	}
	
	/**
	 * Keeps the instance built from the first caller's context; the argument of any later call is
	 * ignored.
	 */
	public synchronized static MamaCircleController getInstance(Context context){
		if(instance == null)
			instance = new MamaCircleController(context);
		return instance;
	}
	
	public String getDisplaySubjectRegion(String region){
		if(TextUtils.isEmpty(region) || region.equals("(null)")){
			return "";
		}else if(region.substring(region.length()-1).equals("市")){
			return region.substring(0, region.length()-1);//去掉末尾的“市”字
		}
		return region;
	}
	
	public String getDisplaySubjectDate(String createdTime){
		// A null result from DateUtils becomes an empty string, so callers can set it on a view
		// directly.
		String createdDateStr = DateUtils.formatRelativeTime(createdTime);
		if(createdDateStr != null)
			return createdDateStr;
		else
			return "";
	}
}

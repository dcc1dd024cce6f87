/*
 * Wraps Android SharedPreferences in static helpers, each of which opens one named preferences
 * file in MODE_PRIVATE and writes through commit. Values are split across separate files for
 * device properties, base login data, common settings, cached responses, found data, debug values,
 * third-party ids, page-view statistics and the shop cart. Many getters for the device, base and
 * common files read their own file first. When the value there is empty, zero or false, they read
 * the same key from the biostime file and copy any hit forward, so later reads stop at the first
 * file. Higher-level helpers build on these: login tickets and tokens, underscore-joined id lists,
 * and a page-view buffer kept as an unclosed bracketed list.
 */
package com.lanritia.android.member.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanritia.android.member.statistic.ServiceUploadPVStatistics;

import java.util.ArrayList;
import java.util.List;

public class StorageUtils {
    
	/**
	 * Legacy file read as the fallback source by the migrating getters; a value found only here is
	 * copied into device, base or common storage on its first read.
	 */
	public static final String BIOSTIME_FILE_NAME = "biostime";
	public static final String BASE_FILE_NAME = "base";
	public static final String THIRD_PARTY_LOGIN_FILE_NAME = "thirdpartylogin";
	/**
	 * Device property file; getDeviceProperty and getIntDeviceProperty fall back to
	 * BIOSTIME_FILE_NAME when a key here reads as empty or zero.
	 */
	public static final String DEVICE_APP_UNCHANGABLE_FILE_NAME = "device_app_unchangable"; //设备属性 应用有关的属性
	
	/**
	 * Default file for the untyped setString/getString, number, boolean and share-value helpers,
	 * and the file that holds token and tokenOut.
	 */
	public static final String COMMON_FILE_NAME = "common";
	/**
	 * Holds page-view buffers, keyed by spKey, or by "pvdata" when spKey is empty.
	 */
	public static final String STATISTICS_FILE_NAME = "statistics";
	
	/**
	 * File for cart content; the same text serves as the default key when spKey is empty.
	 */
	public static final String SHOPCAR_FILE_NAME = "shopcar_new";
	public static final String RESPONSE_FILE_NAME = "response";
	public static final String FOUND_FILE_NAME = "found";
	public static final String DEBUG_FILE_NAME = "debug";
	
	public static final String REMIND_FILE_NAME = "remind";
	
	//用户是否第一次登陆的标志
	public static final String USER_FRIST_STATUS = "frist_status";
	
	/**
	 * 保存设备属性
	 * @param key
	 * @param value
	 * @param context
	 */
	public static void setDeviceProperty(String key, String value,
			Context context) {
    	// Each setter opens the file, puts one key and calls commit, which writes on the calling
    	// thread; the success flag commit returns is not read anywhere in this class.
    	SharedPreferences prefs = context.getSharedPreferences(DEVICE_APP_UNCHANGABLE_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(key, value);
		editor.commit();
	}

	public static void setDeviceProperty(String key, int value,
			Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(DEVICE_APP_UNCHANGABLE_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putInt(key, value);
		editor.commit();
	}
	
	public static String getDeviceProperty(String key, Context context) {
		String result = "";
		SharedPreferences preferences = context.getSharedPreferences(DEVICE_APP_UNCHANGABLE_FILE_NAME, Context.MODE_PRIVATE);
		// An empty string counts as missing, so a value stored here as "" also triggers the legacy
		// lookup.
		result = preferences.getString(key, "");
		//如果设备属性不存在，那么可以考虑是用户改版升级前的数据，从原来的数据中读取设备属性
		if(TextUtils.isEmpty(result)){
			// Only a non-empty hit in the legacy file is written forward, so later calls for this
			// key are answered by the first read.
			preferences = context.getSharedPreferences(BIOSTIME_FILE_NAME, Context.MODE_PRIVATE);
			result = preferences.getString(key, "");
			if(!TextUtils.isEmpty(result)){
				//如果在原来版本中读取到设备属性，则同步到现在的设备属性存储方式当中
				setDeviceProperty(key, result, context);
			}
		}
		return result;
	}
	
	public static int getIntDeviceProperty(String key, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(DEVICE_APP_UNCHANGABLE_FILE_NAME, Context.MODE_PRIVATE);
		int result = preferences.getInt(key, 0);
		//如果设备属性不存在，那么可以考虑是用户改版升级前的数据，从原来的数据中读取设备属性
		if(result==0){
			preferences = context.getSharedPreferences(BIOSTIME_FILE_NAME, Context.MODE_PRIVATE);
			result = preferences.getInt(key, 0);
			if(result!=0){
				//如果在原来版本中读取到设备属性，则同步到现在的设备属性存储方式当中
				setDeviceProperty(key, result, context);
			}
		}
		
		return result;
	}
	
	public static void removeDeviceResponseProperty(Context context,String key){

		// Deletes the key from the device file only; a copy still in the legacy file is restored
		// by the next getDeviceProperty for that key.
		SharedPreferences response = context.getSharedPreferences(DEVICE_APP_UNCHANGABLE_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = response.edit();
		editor.remove(key);
		editor.commit();

	}

	/**
	 * 保存接口数据
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void setResponseProperty(Context context,String key,String value){
		// The response cache has no legacy fallback; a missing key reads back as "".
		SharedPreferences response = context.getSharedPreferences(RESPONSE_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = response.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getResponseProperty(Context context,String key){
		SharedPreferences response = context.getSharedPreferences(RESPONSE_FILE_NAME, Context.MODE_PRIVATE);
		return response.getString(key,"");
	}

	public static void removeResponseProperty(Context context,String key){
		SharedPreferences response = context.getSharedPreferences(RESPONSE_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = response.edit();
		editor.remove(key);
		editor.commit();
	}
	public static void clearResponseProperty(Context context){
		// clear drops every key in the response file with a single commit.
		SharedPreferences response = context.getSharedPreferences(RESPONSE_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = response.edit();
		editor.clear();
		editor.commit();
	}

	//保存发现接口数据
	public static void setFoundProperty(Context context,String key,String value){
		// The found store works like the response store: no legacy fallback, and "" for a missing
		// key.
		SharedPreferences response = context.getSharedPreferences(FOUND_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = response.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getFoundProperty(Context context,String key){
		SharedPreferences response = context.getSharedPreferences(FOUND_FILE_NAME, Context.MODE_PRIVATE);
		return response.getString(key, "");
	}

	public static void removeFoundProperty(Context context,String key){
		SharedPreferences response = context.getSharedPreferences(FOUND_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = response.edit();
		editor.remove(key);
		editor.commit();
	}
	public static void clearFoundProperty(Context context){
		SharedPreferences response = context.getSharedPreferences(FOUND_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = response.edit();
		editor.clear();
		editor.commit();
	}



		/**
		 * Wipes every key in the base file, including tgt, tgtOut and workKey; getBasicProperty
		 * can still bring back any of these that remain in the legacy file.
		 */
		public static void clearBaseProperty(Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(BASE_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.clear();
		editor.commit();
	}
	
	public static void clearCommonProperty(Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.clear();
		editor.commit();
	}
	
	public static void clearBiostimeProperty(Context context) {
    	// Once this file is cleared, the fallback reads in the device, base and common getters
    	// have nothing left to copy forward.
    	SharedPreferences prefs = context.getSharedPreferences(BIOSTIME_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.clear();
		editor.commit();
	}

	public static void setBasicProperty(Context context,String key, String value) {
    	SharedPreferences prefs = context.getSharedPreferences(BASE_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(key, value);
		editor.commit();
	}
	
	public static String getBasicProperty(Context context,String key) {
		String result = "";
		SharedPreferences preferences = context.getSharedPreferences(BASE_FILE_NAME, Context.MODE_PRIVATE);
		result = preferences.getString(key, "");
		// Same migration as getDeviceProperty: an empty value here sends the read to the legacy
		// file, and a non-empty hit is stored into the base file.
		if(TextUtils.isEmpty(result)){
			preferences = context.getSharedPreferences(BIOSTIME_FILE_NAME, Context.MODE_PRIVATE);
			result = preferences.getString(key, "");
			if(!TextUtils.isEmpty(result)){
				setBasicProperty(context, key, result);
			}
		}
		return result;
	}
	
	public static void removeBasicProperty(Context context,String key) {
		// Removes only from the base file, so a key still in the legacy file comes back on the
		// next getBasicProperty.
		SharedPreferences preferences = context.getSharedPreferences(BASE_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		editor.commit();
	}

	public static void setString(String key, String value, Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 先从common中读取，为空时从老的sharedpreferences中读取并同步过来
	 * @param key
	 * @param context
	 * @return
	 */
	public static String getString(String key,Context context){
		String result = "";
		SharedPreferences preferences = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
		result = preferences.getString(key, "");
		// An empty string here, whether absent or stored, sends the read to the legacy file.
		if(TextUtils.isEmpty(result)){
			preferences = context.getSharedPreferences(BIOSTIME_FILE_NAME, Context.MODE_PRIVATE);
			result = preferences.getString(key, "");
			if(!TextUtils.isEmpty(result)){
				//将老版本的数据 放到新的数据结构中
				setString(key, result,context);
			}
		}
		return result;
	}

	/**
	 * 设置属性
	 * @param fileName
	 * @param key
	 * @param value
	 */
	public static void setString(String fileName, String key, String value, Context context) {
		// Writes to any file the caller names; an unknown name just starts a new, empty
		// preferences file.
		SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getString(String fileName,String key, Context context) {
		String result = "";
		//无级联方式
		SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		// Reads only the named file, with no legacy fallback, unlike getString(key, context).
		result = preferences.getString(key, "");
		return result;
	}

	public static void setDebugString(String key, String value, Context context) {
		// Debug values have their own file with no fallback; a missing key reads back as "".
		SharedPreferences prefs = context.getSharedPreferences(DEBUG_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getDebugString(String key,Context context) {
			SharedPreferences preferences = context.getSharedPreferences(DEBUG_FILE_NAME, Context.MODE_PRIVATE);
			return preferences.getString(key, "");
	}
	
	public static void setFloat(String key, float value, Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putFloat(key, value);
		editor.commit();
	}

	public static float getFloat(String key, Context context){
		SharedPreferences preferences = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
		float result = preferences.getFloat(key, 0f);
		// 0f counts as missing, so a float truly stored as zero is looked up again in the legacy
		// file on every call unless the legacy file has a non-zero value to copy.
		if(result==0f){
			preferences = context.getSharedPreferences(BIOSTIME_FILE_NAME, Context.MODE_PRIVATE);
			result = preferences.getFloat(key, 0f);
			if(result!=0f){
				//将老版本的数据 放到新的数据结构中
				setFloat(key, result,context);
			}
		}
		return result;
	}

	public static void setBoolean(String key, boolean value, Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(key, value);
		editor.commit();
	}

	public static void setBoolean(String fileName,String key, boolean value, Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static boolean getBoolean(String key, Context context){
		SharedPreferences preferences = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
		boolean result = preferences.getBoolean(key, false);
		// false counts as missing, so a true in the legacy file wins over a false stored here and
		// is copied forward over it.
		if(!result){
			preferences = context.getSharedPreferences(BIOSTIME_FILE_NAME, Context.MODE_PRIVATE);
			result = preferences.getBoolean(key, false);
			if(result){
				//将老版本的数据 放到新的数据结构中
				setBoolean(key, result,context);
			}
		}
		return result;
	}

	public static boolean getBooleanWithDefaultValue(String key, Context context,boolean defaultValue){
		SharedPreferences preferences = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
		// No legacy fallback: a missing key returns defaultValue, so this is the way to read a
		// boolean whose default is true.
		return preferences.getBoolean(key, defaultValue);
	}
	
	public static boolean getBooleanWithDefaultValue(String fileName,String key, Context context,boolean defaultValue){
		SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return preferences.getBoolean(key, defaultValue);
	}
	
	public static int getInt(String key, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
		int result = preferences.getInt(key, 0);
		// Zero is treated as absent, as in getIntDeviceProperty; a non-zero legacy value is copied
		// into the common file.
		if(result==0){
			preferences = context.getSharedPreferences(BIOSTIME_FILE_NAME, Context.MODE_PRIVATE);
			result = preferences.getInt(key, 0);
			if(result!=0){
				//将老版本的数据 放到新的数据结构中
				setInt(key, result,context);
			}
		}
		return result;
	}
	
	public static int getInt(String fileName,String key, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		// Reads only the named file with default 0 and no legacy fallback.
		return preferences.getInt(key, 0);
	}
	
	public static void setInt(String key, int value, Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putInt(key, value);
		editor.commit();
	}
	
	public static void setInt(String fileName,String key, int value, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static long getLong(String key, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
		long result = preferences.getLong(key, 0L);
		// A stored 0L is treated as missing, and a non-zero legacy value is copied forward through
		// setLong.
		if(result==0){
			preferences = context.getSharedPreferences(BIOSTIME_FILE_NAME, Context.MODE_PRIVATE);
			result = preferences.getLong(key, 0L);
			if(result!=0){
				//将老版本的数据 放到新的数据结构中
				setLong(key, result,context);
			}
		}
		return result;
	}
	
	public static void setLong(String key, long value, Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putLong(key, value);
		editor.commit();
	}
	
	public static void removeProperty(String key, Context context){
    	// Removes only from the common file, so any getter with fallback can restore the key from
    	// the legacy file.
    	SharedPreferences prefs = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
	}
	
	//获取第三方分享信息
	public static String getThirdPartyShareValue(
			Context context,String key) {
    	// The third-party file has no fallback; a missing key yields "", which the uid list
    	// helpers depend on.
    	SharedPreferences preferences = context.getSharedPreferences(THIRD_PARTY_LOGIN_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
	}
	
	public static void setThirdPartyShareValue(Context context,
			String key,String value) {
    	SharedPreferences prefs = context.getSharedPreferences(THIRD_PARTY_LOGIN_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(key, value).commit();
	}
	
	//get the share value
	public static String getShareValue(
			Context context,String key) {
    	SharedPreferences preferences = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
        String str=preferences.getString(key, "");
        // Same empty-means-missing fallback as getString(key, context), written back through
        // setShareValue.
        if(TextUtils.isEmpty(str)){
        	preferences = context.getSharedPreferences(BIOSTIME_FILE_NAME, Context.MODE_PRIVATE);
        	str= preferences.getString(key, "");
        	if(!TextUtils.isEmpty(str)){
				//将老版本的数据 放到新的数据结构中
        		setShareValue(context, key, str);
			}
		}
        return str;
	}
	
	public static void setShareValue(Context context,
			String key,String value) {
    	SharedPreferences prefs = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString(key, value).commit();
	}
	
	public static void removeShareValue(Context context,
			String key) {
    	SharedPreferences prefs = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.remove(key);
    	editor.commit();
	}
	
	public static void removeShareValues(Context context,
			String[] keys) {
    	SharedPreferences prefs = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
    	// All removals go through one editor and one commit, so the keys disappear together; an
    	// empty array commits no change, and a null array throws NullPointerException in the loop.
    	SharedPreferences.Editor editor = prefs.edit();
    	for(String key:keys){
    		editor.remove(key);
    	}
    	editor.commit();
	}
	
	public static boolean getBooleanShareValue(Context context,
			String key) {
		SharedPreferences preferences = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
		boolean result = preferences.getBoolean(key, false);
		// A legacy true overrides a false stored in the common file, as in getBoolean.
		if(!result){
			preferences = context.getSharedPreferences(BIOSTIME_FILE_NAME, Context.MODE_PRIVATE);
			result = preferences.getBoolean(key, false);
			if(result){
				//将老版本的数据 放到新的数据结构中
				setBooleanShareValue(context, key, result);
			}
		}
		return result;
	}
	
	public static void setBooleanShareValue(Context context,
			String key,boolean flag) {
    	SharedPreferences prefs = context.getSharedPreferences(COMMON_FILE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean(key, flag).commit();
	}
	
	//store the user's TGT info to Sharedpreferences
	public static void storeLoginTGT(Context mContext,String tgt) {
		// The login ticket is stored in the base file under key "tgt" and read back through
		// getBasicProperty with its legacy fallback.
		setBasicProperty(mContext,"tgt", tgt);
	}

	public static String getLoginTGT(Context mContext) {
		return getBasicProperty(mContext,"tgt");
	}
	
	public static void storeTgtOut(Context mContext,String str) {
		setBasicProperty(mContext,"tgtOut", str);
	}
	
	public static String getTgtOut(Context mContext) {
		return getBasicProperty(mContext,"tgtOut");
	}
	
	public static void storeWorkKey(Context mContext,String str) {
		setBasicProperty(mContext,"workKey", str);
	}
	
	public static String getWorkKey(Context mContext) {
		return getBasicProperty(mContext,"workKey");
	}

	// store the session info(token)
	public static void storeTokenOut(Context mContext, String str) {

		// Tokens live in the common file and are read through getShareValue, so a token left only
		// in the legacy file is picked up and copied forward.
		setShareValue(mContext, "tokenOut", str);

	}

	// get the session info(token)
	public static String getTokenOut(Context mContext) {
		return getShareValue(mContext, "tokenOut");
	}

	// store the session value
	public static void storeToken(Context mContext, String str) {
		setShareValue(mContext, "token", str);

	}

	// get the session value
	public static String getToken(Context mContext) {
		return getShareValue(mContext, "token");
	}
	
	//save the sina login uid
	public static void saveSinaLoginUid(Context mContext, String userid) {
		// Appends the id plus "_" to the stored string: with nothing stored, "" becomes "123_",
		// and a later call with "456" gives "123_456_". Ids are not checked for duplicates, and an
		// id containing "_" reads back as several entries.
		String uids = getThirdPartyShareValue(mContext, "sinaloginuid");
		if (uids != null) {
			uids = uids + userid + "_";
		} else {
			uids = userid + "_";
		}
		setThirdPartyShareValue(mContext, "sinaloginuid", uids);
	}

	public static List<String> getSinaLoginUidList(Context mContext) {
		List<String> uidList = new ArrayList<String>();
		String sinaloginuid = getThirdPartyShareValue(mContext, "sinaloginuid");

		if (sinaloginuid != null) {
			// split drops the trailing empty piece, so "123_456_" yields [123, 456]; with nothing
			// stored, "" splits into one empty string, so the list holds a single "" entry.
			String[] uids = sinaloginuid.split("_");
			for (String str : uids) {
				uidList.add(str);
			}
		}
		return uidList;

	}
	
	// save the topic boat list
	public static void saveTopicBoatList(Context mContext, String topic) {
		// Unlike the login uid lists, topics go to the common file through getShareValue, so an
		// existing legacy list is copied forward before the new topic is appended.
		String uids = getShareValue(mContext, "topic_boat_list");
		if (uids != null) {
			uids = uids + topic + "_";
		} else {
			uids = topic + "_";
		}
		setShareValue(mContext, "topic_boat_list", uids);
	}
	
	public static List<String> getTopicBoatList(Context mContext) {
		List<String> topicBoatList = new ArrayList<String>();
		String topicBoat = getShareValue(mContext, "topic_boat_list");
		
		if (topicBoat != null) {
			// Same split rules as getSinaLoginUidList: a trailing "_" adds no entry, and an empty
			// stored value gives one "" element.
			String[] topics = topicBoat.split("_");
			for (String str : topics) {
				topicBoatList.add(str);
			}
		}
		return topicBoatList;
	}
	
	//save the qq login uid
	public static void saveQQLoginUid(Context mContext, String userid) {
		// Same append format as saveSinaLoginUid, kept under key "qqloginuid" in the third-party
		// file.
		String uids = getThirdPartyShareValue(mContext, "qqloginuid");
		if (uids != null) {
			uids = uids + userid + "_";
		} else {
			uids = userid + "_";
		}
		setThirdPartyShareValue(mContext, "qqloginuid", uids);
	}

	public static List<String> getQQLoginUidList(Context mContext) {
		List<String> uidList = new ArrayList<String>();
		String qqloginuid = getThirdPartyShareValue(mContext, "qqloginuid");

		if(qqloginuid != null){
			// Splits the "qqloginuid" string the same way as the Sina list.
			String[] uids = qqloginuid.split("_");
			for(String str:uids){
				uidList.add(str);
			}
		}
		return uidList;

	}

	//save the wechat login uid
	public static void saveWeiXinLoginUid(Context mContext, String openid) {
		// Stores open ids in the same underscore-terminated form under key "weixinloginuid".
		String openids = getThirdPartyShareValue(mContext, "weixinloginuid");
		if (openids != null) {
			openids = openids + openid + "_";
		} else {
			openids = openid + "_";
		}
		setThirdPartyShareValue(mContext, "weixinloginuid", openids);
	}

	public static List<String> getWeiXinLoginUidList(Context mContext) {
		List<String> openidList = new ArrayList<String>();
		String weixinloginopenid = getThirdPartyShareValue(mContext, "weixinloginuid");

		if(weixinloginopenid != null){
			// Splitting follows the Sina list rules, so an empty stored value gives a list with
			// one "" entry.
			String[] openids = weixinloginopenid.split("_");
			for(String str:openids){
				openidList.add(str);
			}
		}
		return openidList;

	}

	/********************* 统计 ********************************/

	public static void addPVStatistics(Context context, String spKey, String statisticStr) {
		SharedPreferences prefs = context.getSharedPreferences(STATISTICS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// An empty spKey falls back to "pvdata", matching getPVStatistics and removePVStatistics.
		if (TextUtils.isEmpty(spKey)) {
			spKey = "pvdata";
		}
		// The buffer is kept as an unclosed list: a first entry a gives "[a", and a next entry b
		// gives "[a,b". statisticStr is stored as given, so it must already be one complete
		// element.
		String pvStatistics = prefs.getString(spKey, "");
		// OutOfMemoryError while growing the buffer starts ServiceUploadPVStatistics, and the new
		// entry is not stored; any other exception is dropped without a write.
		try {
			StringBuffer buff = new StringBuffer();
			buff.append(pvStatistics);

			if (TextUtils.isEmpty(pvStatistics)) {
				buff.append("[");
				buff.append(statisticStr);
			} else {
				buff.append(",");
				buff.append(statisticStr);
			}
			editor.putString(spKey, buff.toString());
			editor.commit();
		} catch (OutOfMemoryError e) {

			// 内存不足时尝试将这些数据上传服务端
			if (context != null) {
				context.startService(new Intent(context, ServiceUploadPVStatistics.class));
			}

		} catch (Exception e) {

		}
	}

	public static String getPVStatistics(Context context, String spKey) {
		SharedPreferences prefs = context.getSharedPreferences(STATISTICS_FILE_NAME, Context.MODE_PRIVATE);
		if (TextUtils.isEmpty(spKey)) {
			spKey = "pvdata";
		}
		String result = prefs.getString(spKey, "");
		// Only a non-empty buffer gets the closing bracket: "[a,b" becomes "[a,b]", while a
		// missing key returns "" rather than "[]".
		if (!TextUtils.isEmpty(result)) {
			result = result + "]";
		}
		return result;
	}

	/*
	 * 删除相应用户的底层pv&click日志数据
	 */
	public static void removePVStatistics(Context context, String spKey) {
		SharedPreferences prefs = context.getSharedPreferences(STATISTICS_FILE_NAME, Context.MODE_PRIVATE);
		if (TextUtils.isEmpty(spKey)) {
			spKey = "pvdata";
		}
		SharedPreferences.Editor editor = prefs.edit();
		// Removes the whole buffer for the key, so the next addPVStatistics starts a new list with
		// "[".
		editor.remove(spKey);
		editor.commit();
	}

	/********************* 购物车 ********************************/
	public static void setShopCar(Context context, String spKey, String content) {
		SharedPreferences prefs = context.getSharedPreferences(SHOPCAR_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// An empty spKey falls back to "shopcar_new", the same default used by getShopCar and
		// removeShopCar.
		if (TextUtils.isEmpty(spKey)) {
			spKey = "shopcar_new";
		}
		editor.putString(spKey, content);
		editor.commit();
	}

	public static String getShopCar(Context context, String spKey) {
		SharedPreferences prefs = context.getSharedPreferences(SHOPCAR_FILE_NAME, Context.MODE_PRIVATE);
		if (TextUtils.isEmpty(spKey)) {
			spKey = "shopcar_new";
		}
		// There is no legacy fallback here; an unknown key returns "".
		return prefs.getString(spKey, "");
	}

	public static void removeShopCar(Context context, String spKey) {
		SharedPreferences prefs = context.getSharedPreferences(SHOPCAR_FILE_NAME, Context.MODE_PRIVATE);
		// Uses the same default key as setShopCar, so passing an empty spKey clears the default
		// cart entry.
		if (TextUtils.isEmpty(spKey)) {
			spKey = "shopcar_new";
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(spKey);
		editor.commit();
	}
}

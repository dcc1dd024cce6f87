/*
 * Wraps Android SharedPreferences in static helpers. Each helper opens a named preference file in
 * private mode, writes with apply() and reads values back. Strings in the device, response, found,
 * base, debug and caller-named files, and those written by putCommonString, pass through
 * setPreferences and getPreferences, which encrypt and decrypt them with DesUtils. The typed
 * values, tokens, third-party, shop-car, vaccine and statistics data are stored as plain values.
 * Many device, base and common getters fall back to the biostime file when the first file yields
 * an empty, zero or false value, and copy any value found there forward. Other helpers keep
 * underscore-joined ID lists, or page-view records as an open array string that is closed only
 * when read.
 */
package com.lanritia.android.member.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.statistic.ServiceUploadPVStatistics;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefsUtils {

	/**
	 * Names of the preference files the helpers open; each is passed straight to
	 * Context.getSharedPreferences, so changing a value points every helper that uses it at a
	 * different file and leaves data in the old file unread.
	 */
	public static final String PREF_BASE = "base";
	public static final String PREF_RESPONSE = "response";
	public static final String PREF_FOUND = "found";
	public static final String PREF_DEVICE_APP = "device_app_unchangable";
	public static final String PREF_BIOSTIME = "biostime";
	public static final String PREF_COMMON = "common";
	public static final String PREF_FIRST_STATUS = "frist_status";
	public static final String PREF_THIRD_PARTY_LOGIN = "thirdpartylogin";
	public static final String PREF_DEBUG = "debug"; // 调试日志
	public static final String PREF_STATISTICS = "statistics";//统计
	public static final String PREF_SHOPCAR_NEW = "shopcar_new";
	public static final String PREF_REMIND = "remind";
	public static final String PREF_VACCINE = "vaccine";

	private static final String LOG_TAG = "StorageUtils";

	/**
	 * Goes through setPreferences, so the value is encrypted before it is written; read it back
	 * with getDeviceAppString, since a plain getString would return the encrypted text.
	 */
	public static void putDeviceAppString(String key, String value,
			Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_DEVICE_APP,
				Context.MODE_PRIVATE);
		setPreferences(prefs, key, value);
	}

	/**
	 * Stores the int as is, without encryption; apply() returns before the disk write finishes,
	 * but later reads in the same process already see the new value.
	 */
	public static void putDeviceAppInt(String key, int value, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_DEVICE_APP,Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);

		editor.apply();
	}

	/**
	 * Decrypts the device value first; if that is null or empty, reads the same key from the
	 * biostime file and, when it is found there, copies it into the device file so the next call
	 * is served from the device file. An empty or null result means neither file holds a readable
	 * value.
	 */
	public static String getDeviceAppString(String key, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_DEVICE_APP,
				Context.MODE_PRIVATE);
		String value = getPreferences(prefs, key);
		// getPreferences returns null when reading or decrypting throws, and TextUtils.isEmpty
		// treats null like an empty string, so both cases lead to the biostime lookup.
		if (TextUtils.isEmpty(value)) {
			SharedPreferences prefs_biostime = context.getSharedPreferences(
					PREF_BIOSTIME, Context.MODE_PRIVATE);
			value = getPreferences(prefs_biostime, key);
			if (!TextUtils.isEmpty(value)) {
				putDeviceAppString(key, value, context);
			}
		}
		 
		return value;	
	}

	/**
	 * Zero doubles as missing here: a stored 0 cannot be told apart from an absent key, so
	 * biostime is consulted. Example: the device file lacks the key and biostime holds 7, so 7 is
	 * returned and written into the device file; if neither file has it, the result is 0.
	 */
	public static int getDeviceAppInt(String key, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_DEVICE_APP,Context.MODE_PRIVATE);

		int deviceId = prefs.getInt(key, 0);
		
		if(deviceId == 0) {
			SharedPreferences prefs_biostime = context.getSharedPreferences(PREF_BIOSTIME, Context.MODE_PRIVATE);

			deviceId = prefs_biostime.getInt(key, 0);

			if(deviceId != 0) {
				putDeviceAppInt(key,deviceId,context);
			}
		}
		
		return deviceId;
	}
	
	/**
	 * Removes the key from the device file only; a copy still held in biostime is read and
	 * restored by the next getDeviceAppString or getDeviceAppInt call for that key.
	 */
	public static void removeDeviceAppString(Context context, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_DEVICE_APP,Context.MODE_PRIVATE).edit();
		editor.remove(key);

		editor.apply();
	}
	
	/**
	 * Response-file strings are encrypted on write and decrypted on read, with no fallback file
	 * behind them.
	 */
	public static void putResponseString(Context context, String key,
			String value) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_RESPONSE,
				Context.MODE_PRIVATE);
		setPreferences(prefs, key, value);
	}

	public static String getResponseString(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_RESPONSE,
				Context.MODE_PRIVATE);
		String value = getPreferences(prefs, key);

		return value;
	}
	
	public static void removeResponseString(Context context, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_RESPONSE, Context.MODE_PRIVATE).edit();
		editor.remove(key);

		editor.apply();
	}
	
	/**
	 * Drops every key in the response file in one editor transaction; encrypted and plain entries
	 * are removed alike.
	 */
	public static void clearResponse(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_RESPONSE, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.apply();
	}

	// 发现模块的文件
	public static void putFoundString(Context context, String key, String value) {
		// Found-file strings use the same encrypted path as the response file, with no fallback.
		SharedPreferences prefs = context.getSharedPreferences(PREF_FOUND,
				Context.MODE_PRIVATE);
		setPreferences(prefs, key, value);
	}

	public static String getFoundString(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_FOUND,
				Context.MODE_PRIVATE);
		String value = getPreferences(prefs, key);

		return value;
	}
	
	public static void removeFoundString(Context context, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_FOUND, Context.MODE_PRIVATE).edit();
		editor.remove(key);

		editor.apply();
	}
	
	public static void clearFound(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_FOUND, Context.MODE_PRIVATE).edit();
		editor.clear();

		editor.apply();
	}

	/**
	 * Clears only the base file; the fallback in getBaseString can still bring back a value from
	 * biostime for keys like tgt.
	 */
	public static void clearBase(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_BASE, Context.MODE_PRIVATE).edit();
		
		editor.clear();

		editor.apply();
	}

	public static void clearCommon(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_COMMON, Context.MODE_PRIVATE).edit();
		
		editor.clear();

		editor.apply();
	}

	/**
	 * Empties the fallback file; afterwards the fallback getters can only return what the device,
	 * base and common files already hold.
	 */
	public static void clearBiostime(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_BIOSTIME, Context.MODE_PRIVATE).edit();
		
		editor.clear();

		editor.apply();
	}
	
	// 用户账号信息的文件

	public static void putBaseString(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_BASE,
				Context.MODE_PRIVATE);
		setPreferences(prefs, key, value);
	}

	/**
	 * Same decrypt-then-fallback path as getDeviceAppString, but a value found in biostime is
	 * copied into the base file; the tgt, tgtOut and workKey accessors read through here.
	 */
	public static String getBaseString(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_BASE,
				Context.MODE_PRIVATE);
		String value = getPreferences(prefs, key);

		if (TextUtils.isEmpty(value)) {
			SharedPreferences prefs_biostime = context.getSharedPreferences(
					PREF_BIOSTIME, Context.MODE_PRIVATE);
			value = getPreferences(prefs_biostime, key);
			if (!TextUtils.isEmpty(value)) {
				putBaseString(context, key, value);
			}
		}
		return value;
	}

	public static void removeBaseString(Context context, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_BASE, Context.MODE_PRIVATE).edit();
		editor.remove(key);

		editor.apply();
	}

	// 其他的文件
	public static void putCommonString(String key, String value, Context context) {

		// Encrypted write into the common file. Keys written here must be read with
		// getCommonString; getCommonStringWithFallback returns the raw stored text, which here is
		// the encrypted form.
		SharedPreferences prefs = context.getSharedPreferences(PREF_COMMON,
				Context.MODE_PRIVATE);
		setPreferences(prefs, key, value);
	}

	/**
	 * Decrypts from common, and on a null or empty result reads biostime through getPreferences,
	 * so the biostime copy is also decrypted before it is rewritten into common.
	 */
	public static String getCommonString(String key, Context context) {

		SharedPreferences prefs = context.getSharedPreferences(PREF_COMMON,
				Context.MODE_PRIVATE);
		String value = getPreferences(prefs, key);

		if (TextUtils.isEmpty(value)) {
			SharedPreferences prefs_biostime = context.getSharedPreferences(
					PREF_BIOSTIME, Context.MODE_PRIVATE);
			value = getPreferences(prefs_biostime, key);
			if (!TextUtils.isEmpty(value)) {
				putCommonString(key, value, context);
			}
		}

		return value;
	}

	/**
	 * Encrypted write into any caller-named file; pair it with getStringInFile, which decrypts and
	 * has no fallback.
	 */
	public static void putStringInFile(String fileName, String key,
			String value, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		setPreferences(prefs, key, value);
	}
	public static String getStringInFile(String fileName, String key,
			Context context) {
		SharedPreferences prefs = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		String value = getPreferences(prefs, key);
		return value;
	}
	/**
	 * Debug strings are stored encrypted like the other setPreferences users, with no fallback.
	 */
	public static void putDebugString(String key, String value,
			Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_DEBUG ,
				Context.MODE_PRIVATE);
		setPreferences(prefs, key, value);
	}

	public static String getDebugString(String key, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_DEBUG,
				Context.MODE_PRIVATE);
		String value = getPreferences(prefs, key);
		return value;
	}

	public static void putCommonFloat(String key, float value, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_COMMON, Context.MODE_PRIVATE).edit();
		editor.putFloat(key, value);

		editor.apply();
	}

	/**
	 * 0 counts as missing. Example: common lacks the key and biostime holds 2.5, so 2.5 is
	 * returned and written into common; a float stored as 0 in common is treated the same way.
	 */
	public static float getCommonFloat(String key, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_COMMON,
				Context.MODE_PRIVATE);
		float age = prefs.getFloat(key, 0);

		if (age == 0) {
			SharedPreferences prefs_biostime = context.getSharedPreferences(
					PREF_BIOSTIME, Context.MODE_PRIVATE);

			age = prefs_biostime.getFloat(key, 0);
			if (age != 0) {
				putCommonFloat(key, age, context);
			}
		}

		return age;
	}

	public static void putCommonBoolean(String key, boolean value, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_COMMON, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);

		editor.apply();
	}

	/**
	 * Plain boolean write into a caller-named file; read it back with getBooleanInFile, which
	 * takes the default to use when the key is absent.
	 */
	public static void putBooleanInFile(String prefName, String key, boolean value, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				prefName, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);

		editor.apply();
	}

	/**
	 * false is treated as absent, so a key explicitly set to false in common is still looked up in
	 * biostime; if biostime holds true, true is returned and copied into common, replacing the
	 * stored false.
	 */
	public static boolean getCommonBoolean(String key, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_COMMON,
				Context.MODE_PRIVATE);
		boolean value = prefs.getBoolean(key, false);

		if (value == false) {
			SharedPreferences prefs_biostime = context.getSharedPreferences(
					PREF_BIOSTIME, Context.MODE_PRIVATE);

			value = prefs_biostime.getBoolean(key, false);
			if (value == true) {
				putCommonBoolean(key, value, context);
			}
		}
		return value;
	}
	 
	/**
	 * Reads only the named file and returns the caller's default when the key is absent; no
	 * fallback and no copying.
	 */
	public static boolean getBooleanInFile(String pref, String key, Context context ,boolean defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(pref,
				Context.MODE_PRIVATE);
		boolean result = prefs.getBoolean(key, defaultValue);
		return result;
	}

	/**
	 * Unlike getCommonBoolean, this never consults biostime, so a stored false is returned as
	 * false.
	 */
	public static boolean getCommonBooleanOrDefault(String key, Context context, boolean defaultValue)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREF_COMMON,
				Context.MODE_PRIVATE);

		return prefs.getBoolean(key, defaultValue);
	}

	/**
	 * 0 counts as missing. Example: common lacks the key and biostime holds 3, so 3 is returned
	 * and putCommonInt writes 3 into common; both absent returns 0.
	 */
	public static int getCommonInt(String key, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_COMMON,
				Context.MODE_PRIVATE);
		int age = prefs.getInt(key, 0);

		if (age == 0) {
			SharedPreferences prefs_biostime = context.getSharedPreferences(
					PREF_BIOSTIME, Context.MODE_PRIVATE);
			age = prefs_biostime.getInt(key, 0);
			if (age != 0) {
				putCommonInt(key, age, context);
			}
		}
		return age;
	}
	
	/**
	 * Returns 0 when the key is absent from the named file; no fallback.
	 */
	public static int getIntInFile(String fileName ,String key, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		int age = prefs.getInt(key, 0);
		return age;
	}

	public static void putCommonInt(String key, int value, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_COMMON, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);

		editor.apply();
	}
	public static void putIntInFile(String fileName, String key, int value, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				fileName, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);

		editor.apply();
	}

	/**
	 * Same zero-as-missing rule as getCommonInt, copying a non-zero biostime long into common.
	 */
	public static long getCommonLong(String key, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_COMMON,
				Context.MODE_PRIVATE);
		long value = prefs.getLong(key, 0);

		if (value == 0) {
			SharedPreferences prefs_biostime = context.getSharedPreferences(
					PREF_BIOSTIME, Context.MODE_PRIVATE);

			value = prefs_biostime.getLong(key, 0);
			if (value != 0) {
				putCommonLong(key, value, context);
			}
		}
		return value;
	}

	public static void putCommonLong(String key, long value, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_COMMON, Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);

		editor.apply();
	}
	
	/**
	 * Removes the key whatever form it was stored in, encrypted or plain, since both kinds share
	 * the common file.
	 */
	public static void removeCommonString(String key, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREF_COMMON, Context.MODE_PRIVATE).edit();
		editor.remove(key);

		editor.apply();
	}

	/**
	 * Plain read with default "", so callers get an empty string rather than null when the key is
	 * absent.
	 */
	public static String getThirdPartyLoginString(Context context,String key){
		String sinaloginuid=context.getSharedPreferences(PREF_THIRD_PARTY_LOGIN, Context.MODE_PRIVATE).getString(key, "");
		return sinaloginuid;
	}

	public static void putThirdPartyLoginString(Context context,String key,String value){
		SharedPreferences.Editor editor=context.getSharedPreferences(PREF_THIRD_PARTY_LOGIN, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Plain counterpart of getCommonString: no decryption, an empty value counts as missing, and a
	 * value found in biostime is copied into common. The token, tokenOut and topic_boat_list keys
	 * go through here.
	 */
	public static String getCommonStringWithFallback(Context context,String key)
	{
		SharedPreferences prefs_common = context.getSharedPreferences(PREF_COMMON, Context.MODE_PRIVATE);
		String value = prefs_common.getString(key, "");

		if(TextUtils.isEmpty(value))
		{
			SharedPreferences prefs_biostime = context.getSharedPreferences(PREF_BIOSTIME, Context.MODE_PRIVATE);
			value = prefs_biostime.getString(key, "");
			if(!TextUtils.isEmpty(value)){
				putCommonStringValue(context, key, value);
			}
		}

		return value;

	}

	public static void putCommonStringValue(Context context,String key, String value)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_COMMON, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.apply();
	}

	public static void removeCommonStringValue(Context context,String key){
		SharedPreferences.Editor editor=context.getSharedPreferences(PREF_COMMON, Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.apply();
	}

	/**
	 * Batches every removal into one editor so a single apply() writes them together; an empty
	 * array still calls apply() with no changes.
	 */
	public static void removeCommonStrings(Context context,String[] keys){
		SharedPreferences.Editor editor=context.getSharedPreferences(PREF_COMMON, Context.MODE_PRIVATE).edit();

		for(String key:keys){
			editor.remove(key);
		}

		editor.apply();
	}
	                                                                      
	/**
	 * Same rule as getCommonBoolean: false means look in biostime, and only a true found there is
	 * copied into common.
	 */
	public static boolean getCommonBooleanWithFallback(Context context,String key){
		SharedPreferences prefs_common = context.getSharedPreferences(PREF_COMMON, Context.MODE_PRIVATE);
		boolean value = prefs_common.getBoolean(key, false);

		if(value==false)
		{
			SharedPreferences prefs_biostime = context.getSharedPreferences(PREF_BIOSTIME, Context.MODE_PRIVATE);
			value = prefs_biostime.getBoolean(key, false);
			if(value==true) putCommonBooleanValue(context, key, value);
		}

		return value;
	}

	public static void putCommonBooleanValue(Context context,String key, boolean value){
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_COMMON, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	/**
	 * tgt, tgtOut and workKey are stored encrypted in the base file and read back with the
	 * biostime fallback.
	 */
	public static void setTgt(Context context,String tgt){
		putBaseString(context, "tgt", tgt);
	}
	public static String getTgt(Context context){
		return getBaseString(context,"tgt");
	}
	
	public static void setTgtOut(Context context,String tgtOut){
		putBaseString(context, "tgtOut", tgtOut);
	}
	public static String getTgtOut(Context context){
		return getBaseString(context,"tgtOut");
	}

	public static void setWorkKey(Context context,String workKey){
        putBaseString(context, "workKey", workKey);
    }

	public static String getWorkKey(Context context){
		return getBaseString(context,"workKey") ;
	}

	/**
	 * token and tokenOut, unlike the tgt values, are stored as plain strings in the common file.
	 */
	public static void setTokenOut(Context context, String tokenOut) {
		putCommonStringValue(context, "tokenOut", tokenOut);
	}

	public static String getTokenOut(Context context) {
		return getCommonStringWithFallback(context, "tokenOut");
	}
	
	public static void setToken(Context context, String token) {
		putCommonStringValue(context, "token", token);
	}
	
	/**
	 * 
	 * <pre>
	 * getToken(获取用户登录token)
	 * </pre>
	 * 
	 * @param context
	 * @return
	 */
	public static String getToken(Context context) {
		// Returns "" rather than null when neither common nor biostime holds a token.
		return getCommonStringWithFallback(context, "token");
	}
	// 添加到sina登录过的UID缓存

	/**
	 * 添加sina帐号uid，用分割符隔间：
	 * 	123456_13455_24567_
	 */
	public static void addSinaLoginUid(Context context, String sinaloginuid){
		// getThirdPartyLoginString returns "" for an absent key, so a first add of 123 stores
		// "123_" and a second add of 456 stores "123_456_"; every id keeps its trailing separator,
		// and repeated ids are appended again.
		String uids=getThirdPartyLoginString(context, "sinaloginuid");
		if(uids!=null){
			uids+=sinaloginuid+"_";
		}else{
			uids=sinaloginuid+"_";
		}
		putThirdPartyLoginString(context, "sinaloginuid", uids);
	}

	/**
	 * 获取到存放的uid列表
	 */
	public static List<String> getSinaLoginUids(Context context){
		List<String> uids=new ArrayList<String>();
		String sinaloginuids=getThirdPartyLoginString(context, "sinaloginuid");
		if(sinaloginuids!=null){
			// split drops trailing empty strings, so "123_456_" yields [123, 456]; an empty store
			// splits into one empty string, so the list then holds a single "" entry. An id
			// containing '_' comes back in pieces.
			String[] suids=sinaloginuids.split("_");
			for(String suid:suids){
				uids.add(suid);
			}
		}
		return uids;
	}
	/**
	 * 添加板凳群列表Id，用分割符隔间：
     * 	123456_13455_24567_
     */
    public static void addTopicBoatId(Context context, String topicBoatId){
        // Same append scheme as the login UID lists, but the list is plain text in the common file
        // under topic_boat_list and is read with the biostime fallback, so an older list found
        // there is carried into common.
        String ids=getCommonStringWithFallback(context, "topic_boat_list");
        if(ids!=null){
            ids+=topicBoatId+"_";
        }else{
            ids=topicBoatId+"_";
        }
        putCommonStringValue(context, "topic_boat_list", ids);
    }
	
	/**
     * 获取到存放的板凳话题Id列表
     */
    public static List<String> getTopicBoatIds(Context context){
        List<String> ids=new ArrayList<String>();
        // Split the same way as the login UID lists, including the single "" entry when nothing is
        // stored.
        String idStr=getCommonStringWithFallback(context, "topic_boat_list");
        if(idStr!=null){
            String[] list=idStr.split("_");
            for(String id:list){
                ids.add(id);
            }
        }
        return ids;
    }
    
	/**
	 * 添加qq登录过的UID缓存
	 */
	public static void addQqLoginUid(Context context, String qqloginuid){
		// Same append scheme under the qqloginuid key in the third-party login file.
		String uids=getThirdPartyLoginString(context, "qqloginuid");
		if(uids!=null){
			uids+=qqloginuid+"_";
		}else{
			uids=qqloginuid+"_";
		}
		putThirdPartyLoginString(context, "qqloginuid", uids);
	}
	
	/**
	 * 获取到存放的qq的uid列表
	 */
	public static List<String> getQqLoginUids(Context context){
		List<String> uids=new ArrayList<String>();
		// Parsed the same way as getSinaLoginUids.
		String sinaloginuids=getThirdPartyLoginString(context, "qqloginuid");
		if(sinaloginuids!=null){
			String[] suids=sinaloginuids.split("_");
			for(String suid:suids){
				uids.add(suid);
			}
		}
		return uids;
	}
	
	
	//微信登录
	/**
	 * 添加微信登录过的UID缓存
	 */
	public static void addWeixinLoginUid(Context context, String weixinloginuid){
		// Same append scheme under the weixinloginuid key.
		String uids=getThirdPartyLoginString(context, "weixinloginuid");
		if(uids!=null){
			uids+=weixinloginuid+"_";
		}else{
			uids=weixinloginuid+"_";
		}
		putThirdPartyLoginString(context, "weixinloginuid", uids);
	}
	
	/**
	 * 获取到存放的微信的uid列表
	 */
	public static List<String> getWeixinLoginUids(Context context){
		List<String> uids=new ArrayList<String>();
		// Parsed the same way as getSinaLoginUids.
		String sinaloginuids=getThirdPartyLoginString(context, "weixinloginuid");
		if(sinaloginuids!=null){
			String[] suids=sinaloginuids.split("_");
			for(String suid:suids){
				uids.add(suid);
			}
		}
		return uids;
	}


   /**
    * Each record is appended to an unclosed array string: the first call on an empty key stores
    * "[a", the next stores "[a,b"; only getPvData adds the closing bracket. An empty key maps to
    * newpvdata.
    */
   public static void appendPvData(Context context, String key,String this_pvdata){

		SharedPreferences _sp = context.getSharedPreferences(PREF_STATISTICS, Context.MODE_PRIVATE);

		SharedPreferences.Editor _spe = _sp.edit();

		if(TextUtils.isEmpty(key)){
			key = "newpvdata";
		}

		// The whole stored string is read and rebuilt on every append, so its size grows with each
		// record until setPvData or clearPvData replaces it.
		String old_pvdata = _sp.getString(key,"");

		try {
			StringBuffer pvdata = new StringBuffer();
			pvdata.append(old_pvdata);
			if(TextUtils.isEmpty(old_pvdata)){
				pvdata.append("[");
				pvdata.append(this_pvdata);
			}else{
				pvdata.append(",");
				pvdata.append(this_pvdata);
			}

			_spe.putString(key,pvdata.toString());
			_spe.apply();
		}catch(OutOfMemoryError error){
			// 数据过大时启动上传服务
			if(context != null && BaseActivity.isServiceRunning(context,ServiceUploadPVStatistics.class.getName()) == false) {
				// If building the larger string runs out of memory, nothing is written and the
				// upload service is started unless BaseActivity reports it already running; any
				// other exception is swallowed and the record is not stored.
				context.startService(new Intent(context,ServiceUploadPVStatistics.class));
			}
		}catch (Exception ex){

		}

    }

	/**
	 * Closes the stored array for the caller: a stored "[a,b" is returned as "[a,b]", while an
	 * empty store yields "" rather than "[]".
	 */
	public static String getPvData(Context context, String key){
		SharedPreferences _sp = context.getSharedPreferences(PREF_STATISTICS, Context.MODE_PRIVATE);
		String old_pvdata = "";
		if(TextUtils.isEmpty(key)){
			key = "newpvdata";
		}

		old_pvdata = _sp.getString(key,"");
		if(!TextUtils.isEmpty(old_pvdata)){
			old_pvdata = old_pvdata + "]";
		}

		return old_pvdata;
	}

	/**
	 * Strips one trailing ']' so a string taken from getPvData is stored open again, ready for
	 * appendPvData; "[a,b]" is saved as "[a,b". Input without a trailing bracket is stored
	 * unchanged.
	 */
	public static void setPvData(Context context, String key,String pvdata){

		if(!TextUtils.isEmpty(pvdata) && pvdata.endsWith("]")){
			pvdata = pvdata.substring(0,pvdata.length() - 1);
		}

		SharedPreferences _sp = context.getSharedPreferences(PREF_STATISTICS, Context.MODE_PRIVATE);
		if(TextUtils.isEmpty(key)){
			key = "newpvdata";
		}


		SharedPreferences.Editor _spe = _sp.edit();
		// An Editor applies its removals before its puts when it is saved, so this remove does not
		// cancel the put that follows.
		_spe.remove(key);
		_spe.putString(key, pvdata);

		_spe.apply();
	}

	/**
	 * Uses the same newpvdata default as the other page-view helpers, so an empty key clears the
	 * slot they write to.
	 */
	public static void clearPvData(Context context, String key){
		SharedPreferences _sp = context.getSharedPreferences(PREF_STATISTICS, Context.MODE_PRIVATE);
		if(TextUtils.isEmpty(key)){
			key = "newpvdata";
		}
		SharedPreferences.Editor _spe = _sp.edit();
		_spe.remove(key);
		_spe.apply();
	}

	/**
	 * Plain write; an empty key maps to shopcar_new, the same default getShopCar and clearShopCar
	 * use, so all three address the same slot.
	 */
	public static void putShopCar(Context context, String key,String shopcar){
		SharedPreferences.Editor _spe = context.getSharedPreferences(PREF_SHOPCAR_NEW, Context.MODE_PRIVATE).edit();
		if(TextUtils.isEmpty(key)){
			key = "shopcar_new";
		}

		_spe.putString(key,shopcar);
		_spe.apply();

	}

	public static String getShopCar(Context context, String key){

		SharedPreferences _shopcarsp = context.getSharedPreferences(PREF_SHOPCAR_NEW, Context.MODE_PRIVATE);

		if(TextUtils.isEmpty(key)){
			key = "shopcar_new";
		}
		// Returns "" when nothing is stored under the key.
		String car  =_shopcarsp.getString(key,"");
		return car ;

	}

	public static void clearShopCar(Context context, String key){
		SharedPreferences _sp = context.getSharedPreferences(PREF_SHOPCAR_NEW, Context.MODE_PRIVATE);
		if(TextUtils.isEmpty(key)){
			key = "shopcar_new";
		}

		SharedPreferences.Editor _spe = _sp.edit();
		_spe .remove(key);
		_spe.apply();

	}


	/**
	 * 此方法是设置preference
	 *@param prefs
	 * @param key  参数传值
	 * @param v  相关值
	 */
	public static void setPreferences(SharedPreferences prefs,String key,String v) {
		// If encryption throws, only a log line is written and v is stored as given, without
		// encryption.
		SharedPreferences.Editor editor=prefs.edit();
		try {
			v=DesUtils.encrypt(DesUtils.DES_COMMON_KEY, v);
		} catch (Exception e) {
			Log.e(LOG_TAG, "setPreferences:error " );
		}
		editor.putString(key, v);
		editor.apply();
	}

	/**
	 * 此方法是获取preference
	 * @param prefs
	 * @param key
	 * @return v
	 */
	public static String getPreferences(SharedPreferences prefs,String key){
		// v starts as null, so any exception from reading or decrypting returns null rather than
		// ""; callers use TextUtils.isEmpty to treat both alike. A missing key passes "" to
		// DesUtils.decrypt.
		String v = null;
		String encryptV="";
		try {
			encryptV=prefs.getString(key, "");
			v = DesUtils.decrypt(DesUtils.DES_COMMON_KEY, encryptV);

		} catch (Exception e) {
			Log.e(LOG_TAG, "getPreferences:error " );
		}
		return v;
	}

     // 以下为疫苗提醒SharedPreferences
	 public static void putVaccineString(String key, String value, Context context) {
		 // Vaccine values are stored plain, with no encryption and no fallback file.
		 SharedPreferences.Editor vaccineEditor = context.getSharedPreferences(PREF_VACCINE, Context.MODE_PRIVATE).edit();
		 vaccineEditor.putString(key, value);
		 vaccineEditor.apply();
	 }

	 public static String getVaccineString(String key, Context context){
		 SharedPreferences vaccinePref = context.getSharedPreferences(PREF_VACCINE, Context.MODE_PRIVATE);
		 return vaccinePref.getString(key, "");
	 }

	 public static void putVaccineBoolean(String key, boolean value, Context context){
		 SharedPreferences.Editor vaccineEditor = context.getSharedPreferences(PREF_VACCINE, Context.MODE_PRIVATE).edit();
		 vaccineEditor.putBoolean(key, value);
		 vaccineEditor.apply();
	 }

	//此方法用于获取开关状态（默认打开疫苗提醒事件）
	 public static boolean getVaccineBoolean(String key,  Context context) {
		 // An absent key returns true, unlike the common boolean getters, which default to false.
		 SharedPreferences vaccinePref = context.getSharedPreferences(PREF_VACCINE, Context.MODE_PRIVATE);
		 return vaccinePref.getBoolean(key, true);
	 }
}

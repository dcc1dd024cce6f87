/*
 * Keeps the last location fix in the "cities" SharedPreferences file (city, province, district,
 * latitude and longitude as strings, and the fix time in milliseconds), plus one in-memory changed
 * flag. Writes use apply, so later getters see a new value at once while the disk write happens in
 * the background. When nothing has been saved, getters return "" or 0. The first-time,
 * city-changed and expiry checks are built on those defaults.
 */
package com.lanritia.android.member.location;

import android.app.Application;
import android.content.SharedPreferences;

import com.lanritia.android.member.util.LogUtil;

/**
 * 
 * 包含城市信息，定位时间，经纬度等
 * 
 */
public class CityPreferences {

    /**
     * Held only in memory, so it is false after every process start and is never written to the
     * preferences file.
     */
    private static boolean changed;

    public static void setChanged(boolean changed) {
        CityPreferences.changed = changed;
    }

    
    /**
	 * 用户所在的城市是否发生变化，默认用户所在城市未发生变化
	 * @return
	 */
	public static boolean isChanged() {
		return CityPreferences.changed;
	}
    
    private static final String PREFS_NAME = "cities";
    private static final String TIME_KEY = "location_time";// 上次定位时间对应的key
    
    /**
	 * 判断是否为第一次进入
	 * @param application
	 * @return  true为第一次,false为非第一次
	 */
	public static boolean isFirstLocation(Application application) {
		// True while no city is stored, or while an empty one is stored.
		String tcity = CityPreferences.getCity(application);
		boolean isFirst = "".equals(tcity);
		return isFirst;
	}

	/**
	 * 判断城市前后是否发生了变化
	 * @param application
	 * @return  true为重新定位了新的城市,false未定位到新的城市
	 */
	public static boolean isCityChanged(Application application, String tcity) {
		boolean isFirst = "".equals(CityPreferences.getCity(application));
		LogUtil.debug("PositionManager", "isFirst = " + isFirst);
		boolean isChange = false;
		// Despite its name, isChange is true when the stored city equals tcity. Example: stored
		// "A" and tcity "B" give isFirst false and isChange false, so the method returns true.
		// Stored "A" with tcity "A", or no city stored, gives false. A null tcity counts as
		// different.
		isChange = CityPreferences.getCity(application).equals(tcity);
		LogUtil.debug("PositionManager", "isChange = " + isChange);
		if (!isFirst && !isChange) {
			return true;
		}
		return false;
	}

    /**
     * 定位结果的有效时长（10分钟）
     */
    private static final long EFFECTIVE_TIME = 10 * 60 * 1000;

    /**
     * 保存定位时间
     * 
     * @param context
     * @param time
     */
    public static void saveLocationTime(Application context, long time) {
        // Mode 0 is Context.MODE_PRIVATE. Every accessor here reopens the same named file, and
        // Android caches that file per name.
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(TIME_KEY, time);
        // apply changes the in-memory copy immediately and writes to disk later, so no success or
        // failure is reported to the caller.
        editor.apply();
    }

    /**
     * 获取上次定位时间
     * 
     * @param context
     * @return
     */
    public static long getLocationTime(Application context) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        // Returns 0 if no fix time has been saved, and that makes isLocationExpired report
        // expired.
        return settings.getLong(TIME_KEY, 0);
    }

    /**
     * 城市名称的key
     */
    private static final String CITY_KEY = "city";

    /**
     * 存储城市名称
     * 
     * @param context
     * @param city
     */
    public static void saveCity(Application context, String city) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // Under SharedPreferences rules, storing a null city removes the key, so getCity returns
        // "" again.
        editor.putString(CITY_KEY, city);
        editor.apply();
    }

    /**
     * 省份名称的key
     */
    private static final String PROVINCE_KEY = "province";

    /**
     * 存储省份名称
     * 
     * @param context
     * @param province
     */
    public static void saveProvince(Application context, String province) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PROVINCE_KEY, province);
        editor.apply();
    }

    /**
     * 区县名称的key
     */
    private static final String DISTRICT_KEY = "district";

    /**
     * 存储区县名称
     * 
     * @param context
     * @param district
     */
    public static void saveDistrict(Application context, String district) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(DISTRICT_KEY, district);
        editor.apply();
    }

    /**
     * 从SP中获取省份
     * 
     * @param context
     * @return
     */
    public static String getProvince(Application context) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        return settings.getString(PROVINCE_KEY, "");
    }

    /**
     * 从SP中获取城市
     * 
     * @param context
     * @return
     */
    public static String getCity(Application context) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        // isFirstLocation and isCityChanged test for this "" default.
        return settings.getString(CITY_KEY, "");
    }

    /**
     * 从SP中获取区县
     * 
     * @param context
     * @return
     */
    public static String getDistrict(Application context) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        return settings.getString(DISTRICT_KEY, "");
    }

    /**
     * 纬度
     */
    private static final String LATITUDE_KEY = "latitude";

    /**
     * 存储用户上次位置的纬度
     * 
     * @param context
     * @param latitude
     */
    public static void saveLatitude(Application context, String latitude) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // Coordinates are kept as text, for example String.valueOf(31.2) gives "31.2", so readers
        // must parse them back. An unsaved value comes back as "".
        editor.putString(LATITUDE_KEY, latitude);
        editor.apply();
    }

    /**
     * 从SP中获取上次定位纬度
     * 
     * @param context
     * @return
     */
    public static String getLatitude(Application context) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        return settings.getString(LATITUDE_KEY, "");
    }

    /**
     * 经度
     */
    private static final String LONGITUDE_KEY = "longitude";

    /**
     * 存储用户上次位置的经度
     * 
     * @param context
     * @param longitude
     */
    public static void saveLongitude(Application context, String longitude) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(LONGITUDE_KEY, longitude);
        editor.apply();
    }

    /**
     * 从SP中获取上次定位经度
     * 
     * @param context
     * @return
     */
    public static String getLongitude(Application context) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        return settings.getString(LONGITUDE_KEY, "");
    }

    /**
     * 定位是否过期
     * 
     * @param context
     * @return
     */
    public static Boolean isLocationExpired(Application context) {
        // A fix is expired once the current time is past the saved time plus 600000 ms. Example:
        // saved at 1,000,000, it is fresh through 1,600,000 and expired from 1,600,001. With
        // nothing saved the time is 0, so any real clock reading counts as expired. The result is
        // autoboxed to Boolean.
        return (System.currentTimeMillis() > (CityPreferences
                .getLocationTime(context) + EFFECTIVE_TIME)) ? true : false;
    }
}

/*
 * Stores shop data as strings in one private SharedPreferences file, fetched from the application
 * singleton on every call. save turns objects into JSON with Gson, and the two get overloads parse
 * it back: the TypeToken one for generic types, the Class one for plain classes. saveString and
 * getString skip Gson and store raw text. Passing null to either save method removes the key, so a
 * later read returns null. Every write uses commit, which writes synchronously before returning.
 * clearAll wipes every key in this file, the stored shop car included.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 妈妈100项目数据存储工具类，
 * 此类中提供的方法都会将数据存入"mama_shop_pref"中，
 * 所有的数据均被转换成String后存储，
 * 另外，请尽量不要使用这个，而是自己在所内写一个
 */
public class Y_MamaShopDataUtil {
	
	/**
	 * Every method here reads and writes this one file, so data saved under an earlier name would
	 * no longer be found.
	 */
	private static final String PREF_NAME = "mama_shop_pref";
	
	/**
	 * 优惠券信息存入mama_shop_pref中的key
	 */
	public static final String H5_COUPON_KEY = "h5_coupon";
	
	/**
	 * h5购物车信息存入mama_shop_pref中的key
	 */
	public static final String H5_SHOP_CAR_KEY = "h5_shop_car";
	
	/**
	 * 主页活动数据保存于mama_shop_pref中的key
	 */
	public static final String HOME_ACTIVITY_KEY = "home_activity";
	
	/**
	 * 主页广告数据保存于mama_shop_pref中的key
	 */
	public static final String HOME_ADVERTISE_KEY = "home_advertise";
	
	/**
	 * 主页关注的产品数据保存于mama_shop_pref中的key
	 */
	public static final String HOME_FAVOURITE_PRD_KEY = "home_favourite_product";
	
	/**
	 * 主页关注的商店数据保存于mama_shop_pref中的key
	 */
	public static final String HOME_FAVOURITE_SHP_KEY = "home_favourite_shop";
	
	/**
	 * 主页关注后无商品展示的商店，在没有关注商品时展示，没有关注商店时展示猜你喜欢。
	 * 保存于mama_shop_pref中的key
	 */
	public static final String HOME_FAVOURITE_SHP_NO_PRD_KEY = "home_favourite_shop_only";
	
	/**
	 * 主页猜你喜欢数据保存于mama_shop_pref中的key
	 */
	public static final String HOME_GUESS_KEY = "home_guess";
	
	/**
	 * 购物车将数据保存于mama_shop_pref中的key
	 */
	public static final String SHOP_CAR_KEY = "mama_shop_car";
	
	/**
	 * 确认订单页面，微信动态，h5调起的微信app -- 保存于mama_shop_pref中的key
	 */
	public static final String SUBMIT_ORDER_WXPAY_RESPONSE_KEY = "submit_order_wxpay_response";
	
	/**
	 * 选择收货地址页面，h5调起的添加收货地址 -- 保存于mama_shop_pref中的key
	 */
	public static final String RECEIVER_DEFAULT_ADDRESS_KEY = "receiver_default_addresses";
	
	/**
	 * A null obj deletes the key rather than storing "null", so save(null, key) acts as a removal.
	 */
	public static void save(Object obj, String key){
		if(obj != null){
			Gson gson = new Gson();
			BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
			.putString(key, gson.toJson(obj)).commit();
		} else {
			BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
			.remove(key).commit();
		}
	}
	
	/**
	 * Use this overload for generic types such as a list of beans, because a plain Class cannot
	 * carry type arguments; a missing key yields null, and Gson throws if the stored text is not
	 * valid JSON for the type.
	 */
	public static <T> T get(String key, TypeToken<T> tt){
		Gson gson = new Gson();
		String cacheStr = BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
		return 
			cacheStr != null ?
				gson.<T>fromJson(cacheStr, tt.getType()):
				null;
	}
	
	/**
	 * Text is stored as is, without JSON quoting, so reading it back through get would make Gson
	 * parse it as JSON.
	 */
	public static void saveString(String str, String key){
		if(str != null){
			BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
			.putString(key, str).commit();
		} else {
			BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
			.remove(key).commit();
		}
	}

	public static String getString(String key){
		return BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
	}
	
	/**
	 * A missing key yields null; otherwise the stored JSON is parsed straight into clz.
	 */
	public static <T> T get(String key, Class<T> clz){
		Gson gson = new Gson();
		String cacheStr = BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
		return 
			cacheStr != null ?
				gson.<T>fromJson(cacheStr, clz):
				null;
	}
	
	/**
	 * 清除本项目所有数据
	 */
	public static void clearAll(){
		// Only keys of this file are removed; other preference files are untouched.
		BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}

}

/*
 * Keeps shop data as plain strings or Gson JSON in one private preferences file, under the key
 * constants declared here. Saving null removes the key, loading a missing key returns null, and
 * clearAll empties the whole file.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 母婴商城缓存数据工具类，提供数据保存和获取接口
 */
public class ShopCacheUtil {	
	public static final String CART_KEY = "mama_shop_car";	
	public static final String H5_CART_KEY = "h5_shop_car";		
	// 用来保存购买人信息列表缓冲
	public static final String RECEIVER_ADDRESSES_KEY = "receiver_default_addresses";

	// 广告
	public static final String HOME_ADVERTISE_KEY = "home_advertise";
	// 活动
	public static final String HOME_ACTIVITY_KEY = "home_activity";
	// 猜你喜欢
	 public static final String HOME_GUESS_KEY = "home_guess";
	// 最爱商品
	public static final String HOME_FAVOURITE_PRODUCT_KEY = "home_favourite_product";
	// 最爱商家
	public static final String HOME_FAVOURITE_SHOP_KEY = "home_favourite_shop";
	// 只有最爱商家
	public static final String HOME_FAVOURITE_SHOP_ONLY_KEY = "home_favourite_shop_only";
	// 提交订单微信支付结果
	public static final String SUBMIT_ORDER_WXPAY_KEY = "submit_order_wxpay_response";

	public static final String H5_COUPON_KEY = "h5_coupon";
	
	/**
	 * Every key above lives in this one file, so clearAll removes the carts along with all cached
	 * home data.
	 */
	private static final String PREF_NAME = "mama_shop_pref";
	
	/**
	 * 把对象以json保存到SharedPreferences，对象为null时删除该key
	 * @param data
	 * @param key
	 */
	public static void saveObject(Object data, String key) {
	    if (data != null) {
	        // apply() writes to disk in the background, while later loads see the new value at
	        // once.
	        BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
	                .putString(key, new Gson().toJson(data)).apply();
	    } else {
	    	BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
	    }
	}
	
	/**
	 * Takes a TypeToken so generic types such as lists keep their element type when parsed. A
	 * missing key returns null, and malformed JSON makes Gson throw.
	 */
	public static <T> T loadObject(String key, TypeToken<T> token) {
	    T data = null;
	    String json = BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
	            .getString(key, null);
	    if (json != null) {
	        data = new Gson().fromJson(json, token.getType());
	    }
	    return data;
	}
	
	
	/**
	 * As with saveObject, null removes the key.
	 */
	public static void saveString(String data, String key) {
	    if (data != null) {
	    	BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
	                .putString(key, data).apply();
	    } else {
	    	BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
	    }
	}
	
	public static String loadString(String key) {
		return BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
	            .getString(key, null);
	}
	
	/**
	 * For non-generic classes; a missing key also gives null.
	 */
	public static <T> T loadObjectOfClass(String key, Class<T> token) {
		Gson gson = new Gson();
		T data = null;
		String json = BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
	            .getString(key, null);
		if (json != null) {
	        data = gson.fromJson(json, token);
	    }
	    return data;
	}
	
	/**
	 * 清除所有缓存
	 */
	public static void clearAll() {
	    BasicApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().apply();
	}
}

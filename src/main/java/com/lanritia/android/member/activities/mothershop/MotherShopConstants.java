/*
 * Holds shared string constants for the shop screens: a version key, the names of four home-screen
 * response types, and the coupon-validity key.
 */
package com.lanritia.android.member.activities.mothershop;

/**
 * 商城相关常量类
 * 
 * 
 */
public class MotherShopConstants {

	public static final String KEY_VERSION = "version";
	public static final String RES_HOME_ADVERT_V22 = "HomeAdvertV22Res";
	public static final String RES_GUESS_YOUR_FAVOURITE_PRODUCT = "GuessYourFavouriteProductRes";
	public static final String RES_MY_FAVOURITE_SHOP_AND_SAME_SHOP_MOTHER = "MyFavouriteShopAndSameShopMotherRes";
	public static final String RES_HOME_ACTIVITY = "HomeActivityRes";
	

	public final static String KEY_IS_COUPON_VALID = "isCouponValid";
	

}

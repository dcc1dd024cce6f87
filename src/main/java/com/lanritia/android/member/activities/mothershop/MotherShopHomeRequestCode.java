/*
 * String constants: four response-type names for the home screen's saved results, plus two
 * lowercase keys for a version value and a coupon-validity flag.
 */
package com.lanritia.android.member.activities.mothershop;

/**
 * 主页常量
 */
public class MotherShopHomeRequestCode {
	/**
	 * Each of these four values is written as a response type name, such as HomeAdvertV22Res,
	 * unlike the two lowercase keys below.
	 */
	public static final String SAVE_JASON_OF_MOTHER_SHOP_HOME_ADVERTISE_RES = "HomeAdvertV22Res";
	public static final String SAVE_JASON_OF_MOTHER_SHOP_HOME_GUESS_YOUR_FAVORITE_RES = "GuessYourFavouriteProductRes";
	public static final String SAVE_JASON_OF_MOTHER_SHOP_HOME_MY_FAVOURITE_SHOP_RES = "MyFavouriteShopAndSameShopMotherRes";
	public static final String SAVE_JASON_OF_MOTHER_SHOP_HOME_ACTIVITIES_RES = "HomeActivityRes";
	public static final String VERSION = "version"; // 版本
	public static final String IS_COUPON_VALID = "isCouponValid";// 优惠券是否可用
}

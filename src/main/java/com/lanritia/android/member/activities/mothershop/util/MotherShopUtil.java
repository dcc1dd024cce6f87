/*
 * Static pass-throughs to O2OLogicUtil for the shop-level badge and distance text, plus the shared
 * empty-cart message.
 */
package com.lanritia.android.member.activities.mothershop.util;

/**
 * 母婴店页面共用的小工具
 */
public class MotherShopUtil {

	/** 购物车或订单里没有商品时的提示 */
	public static final String EMPTY_CART_MESSAGE = "购物车中还没有商品，去首页逛逛。";

	/** 门店等级(1-5)对应的VIP角标图片，其他等级返回0 */
	public static int getVipBadgeRes(String level) {
		return O2OLogicUtil.getShopLevelIcon(level);
	}

	/** 以米为单位的距离转成显示用的文字，如"350m"、"1.2km" */
	public static String formatDistance(String distance) {
		return O2OLogicUtil.getCalculateDistance(distance);
	}
}

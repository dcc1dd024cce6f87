/*
 * Formats distances and yuan prices for display, and parses doubles with a 0 fallback.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 母婴商城通用工具类，提供一些常用的工具方法
 */
public class PriceFormatUtil {
	private static final DecimalFormat DECIMAL_ONE = new DecimalFormat("#.#");
	private static final DecimalFormat DECIMAL_INT = new DecimalFormat("###");
	/**
	 * Always two decimals after a ￥ prefix, so 12.5 formats as "￥12.50".
	 */
	private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("￥###0.00");
	private static final DecimalFormat PRICE_FORMAT_SPACED = new DecimalFormat("￥ ###0.00");
	
	/**
	 * 把"56"格式化为"50m"的字符串，把"2000"格式化为"2km"
	 * @param value
	 * @return
	 */
	public static String formatDistance(String value) {
		String output = "";
		// Empty or null input returns ""; unparseable input falls back to a distance of 0.
		if (!TextUtils.isEmpty(value)) {
			double distance = 0;
			try {
				distance = Double.parseDouble(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Above 950 the value is shown in km with one decimal, so "2000" gives "2km" and "960"
			// gives "1km". Otherwise it rounds to the nearest 50 m, so "56" gives "50m" and "940"
			// gives "950m".
			if (distance > 950) {
				double km = distance / 1000;
				output = DECIMAL_ONE.format(km) + "km";
			} else {
				long m = Math.round(distance / 50) * 50;
				output = DECIMAL_INT.format(m) + "m";
			}
		}
		return output;
	}
	
	/**
	 * 格式化价格
	 * @param value
	 * @return
	 */
	public static String formatPrice(double value) {
		return PRICE_FORMAT.format(value);
	}
	
	/**
	 * 格式化价格，￥与数字间带空格
	 * @param value
	 * @return
	 */
	public static String formatPriceSpaced(double value) {
		return PRICE_FORMAT_SPACED.format(value);
	}
	
	/**
	 * 把字符串转成double，若发生异常则返回0.0。
	 * @param value
	 * @return
	 */
	public static double parseDoubleSafe(String value) {
		double result = 0;
		try {
			// Null input also lands in the catch, because Double.parseDouble throws on null.
			result = Double.parseDouble(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}

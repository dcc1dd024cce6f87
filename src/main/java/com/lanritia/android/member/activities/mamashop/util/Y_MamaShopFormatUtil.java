/*
 * Turns raw distance strings and prices into display text through shared static DecimalFormat
 * patterns, and parses numeric strings with 0 as the fallback on any failure.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 妈妈100商城项目，文本格式转换相关工具
 *
 */
public class Y_MamaShopFormatUtil {
	private static final DecimalFormat distKilo = new DecimalFormat("#.#");
	private static final DecimalFormat distMeter = new DecimalFormat("###");
	private static final DecimalFormat priceFormat1 = new DecimalFormat("￥###0.00");
	private static final DecimalFormat priceFormat2 = new DecimalFormat("￥ ###0.00");
	/**
	 * 将距离的原始字符串转换成UI上支持的可视距离，单位m或km。
	 * 示例：
	 * 200m
	 * 0.7km
	 * @param length 原始字符串距离，单位m
	 */
	public static String formatDistanceString(String length){
		String ret = "";
		if(!TextUtils.isEmpty(length)){
			double dd = 0;
			try{
				// Unparsable text leaves dd at 0, so the result becomes "0m" instead of an empty
				// string.
				dd = Double.parseDouble(length);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Above 950 the value is shown in km with one decimal, so 1234 gives "1.2km" and 951
			// gives "1km". Otherwise it rounds to the nearest 50 m: 212 gives round(4.24)*50 =
			// "200m", and 940 gives round(18.8)*50 = "950m".
			if(dd > 950){
				ret = distKilo.format(dd/1000d) + "km";
			} else {
				ret = distMeter.format(Math.round(dd/50d)*50)+"m";
			}
		}
			
		return ret;
	}
	
	/**
	 * 将double转换成"￥###0.00"格式的字符串
	 * @param price
	 * @return
	 */
	public static String formatPrice(double price){
		return priceFormat1.format(price);
	}

	/**
	 * 将double转换成"￥ ###0.00"格式的字符串
	 * @param price
	 * @return
	 */
	public static String formatPrice2(double price){
		return priceFormat2.format(price);
	}
	
	/**
	 * 将String转化成Double类型，如有异常则返回0。
	 */
	public static double getDouble(String dd){
		double res = 0;
		try{
		// A null argument makes parseDouble throw a NullPointerException, which the catch handles,
		// so null returns 0 as well.
		res = Double.parseDouble(dd);
		} catch (Exception e){
			e.printStackTrace();
		}
		return res;
	}

}

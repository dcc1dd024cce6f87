/*
 * Turns loose values (Numbers, text or null) into numbers, with 0 for anything that cannot be
 * parsed. Comparison and formatting build on getDouble, and paging and random numbers are computed
 * directly.
 */
package com.lanritia.android.member.util;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * 数字工具：解析(出错时为0)、格式化、随机数、分页
 */
public class NumberUtil {

	private static final Random RANDOM = new Random();

	public static double getDouble(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			// Text is trimmed first; null and unparseable text give 0.
			return value == null ? 0 : Double.parseDouble(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int getInt(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return value == null ? 0 : Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException e) {
			// Decimal text falls back to getDouble and is then truncated: "12.7" becomes 12.
			return (int) getDouble(value);
		}
	}

	public static int compare(Object a, Object b) {
		return Double.compare(getDouble(a), getDouble(b));
	}

	/** 一位小数，如 4.5 */
	public static String formatOneDecimalDigit(Object value) {
		return new DecimalFormat("0.0").format(getDouble(value));
	}

	/** 两位小数，如 12.50 */
	public static String formatTwoDecimalDigit(Object value) {
		return new DecimalFormat("0.00").format(getDouble(value));
	}

	/** digits位的随机数 */
	public static long getRandom(int digits) {
		long low = (long) Math.pow(10, digits - 1);
		// For digits 3, low is 100 and the result lies between 100 and 999.
		return low + (long) (RANDOM.nextDouble() * (low * 9));
	}

	/** 总页数 */
	public static int computeTotalPagesBasedOnCount(int pageSize, int count) {
		// Ceiling division: a count of 21 with pageSize 10 gives 3 pages; a non-positive page size
		// gives 0.
		return pageSize <= 0 ? 0 : (count + pageSize - 1) / pageSize;
	}
}

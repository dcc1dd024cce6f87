/*
 * Checks scanned or typed codes by removing all whitespace with strip and matching a fixed
 * pattern; null becomes an empty string and so fails every check.
 */
package com.lanritia.android.member.util;

/**
 * 扫码、手动输码的格式校验。输入框按4位一组加空格显示，校验时忽略空格。
 */
public class ValidateUtils {

	/** 产品防伪码：16位数字 */
	public static boolean isAntiFakeCode(String input) {
		return strip(input).matches("\\d{16}");
	}

	/** 自助积分的防伪码，与产品防伪码同一格式 */
	public static boolean isSecCodeValid(String input) {
		return isAntiFakeCode(input);
	}

	/** 产品条形码：13位数字 */
	public static boolean isProductBarcode(String input) {
		return strip(input).matches("\\d{13}");
	}

	/** 分享卡（布标）序号：15位数字或字母 */
	public static boolean isBookmarkCode(String input) {
		return strip(input).matches("[0-9A-Za-z]{15}");
	}

	/** 溯源序号：数字或字母 */
	public static boolean isSeqNumber(String input) {
		return strip(input).matches("[0-9A-Za-z]+");
	}

	private static String strip(String input) {
		// \s removes spaces, tabs and newlines anywhere: "1234 5678 9012 3456" becomes 16 digits
		// and passes isAntiFakeCode.
		return input == null ? "" : input.replaceAll("\\s", "");
	}
}

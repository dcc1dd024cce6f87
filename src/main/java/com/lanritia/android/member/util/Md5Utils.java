/*
 * Hashes UTF-8 text with MD5, prints the 16 digest bytes as 32 lowercase hex digits and keeps
 * characters 8 to 23, giving 16 digits.
 */
package com.lanritia.android.member.util;

import java.security.MessageDigest;

/**
 * MD5摘要
 */
public class Md5Utils {

	/**
	 * MD5摘要的16位十六进制形式（32位摘要的第9到24位）
	 */
	public static String encryptTo16hex(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.substring(8, 24);
		} catch (Exception e) {
			// Any failure, including null text, gives an empty string.
			return "";
		}
	}
}

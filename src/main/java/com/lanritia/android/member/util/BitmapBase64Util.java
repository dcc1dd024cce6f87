/*
 * Converts a bitmap to bytes through ImageUtil with quality 90 and encodes them as one Base64 line
 * with no line breaks.
 */
package com.lanritia.android.member.util;

import android.graphics.Bitmap;
import android.util.Base64;

/**
 * 图片转为Base64文本(JPEG)，用于把图片交给网页或放进请求参数
 */
public class BitmapBase64Util {

	public static String toBase64(Bitmap bitmap) {
		return Base64.encodeToString(ImageUtil.bitmapToBytes(bitmap, 90, false), Base64.NO_WRAP);
	}
}

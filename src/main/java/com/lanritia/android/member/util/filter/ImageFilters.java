package com.lanritia.android.member.util.filter;

import android.graphics.Bitmap;

/**
 * The colour filters of the photo filter screen. Each returns a new bitmap and leaves the given
 * one unchanged.
 */
public class ImageFilters {

	/** 美白：整体提亮 */
	public static Bitmap whiten(Bitmap bitmap) {
		return new ColorAdjuster(1f, 1.15f, 0f).applyFilter(bitmap, ColorAdjuster.MODE_ALL);
	}

	/** 幼齿：更鲜艳、偏暖 */
	public static Bitmap youngTone(Bitmap bitmap) {
		return new ColorAdjuster(1.3f, 1.05f, 6f).applyFilter(bitmap, ColorAdjuster.MODE_ALL);
	}

	/** 幼齿基础上美白 */
	public static Bitmap youngToneWhiten(Bitmap bitmap) {
		Bitmap young = youngTone(bitmap);
		Bitmap result = whiten(young);
		young.recycle();
		return result;
	}
}

package com.lanritia.android.member.activities.share;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Filter results of the photo on the filter screen, kept by the id of the filter's view.
 */
class BitmapCache {
	static Map<Integer, Bitmap> cache;

	static Bitmap getBitmap(int key) {
		return cache == null ? null : cache.get(key);
	}

	static void putBitmap(int key, Bitmap bitmap) {
		if (cache == null) {
			cache = new HashMap<Integer, Bitmap>();
		}
		cache.put(key, bitmap);
	}
}

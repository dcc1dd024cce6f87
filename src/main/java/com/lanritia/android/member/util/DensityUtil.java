/*
 * Converts between dp and pixels and hands out display metrics. getDisplayMetrics returns the
 * metrics captured by initDisplayMetrics once that has run, and the context's resource metrics
 * before then.
 */
package com.lanritia.android.member.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸和dp/px换算
 */
public class DensityUtil {

	private static DisplayMetrics displayMetrics;

	/** 记录屏幕尺寸，之后getDisplayMetrics直接返回 */
	public static void initDisplayMetrics(Activity activity) {
		displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		if (displayMetrics == null) {
			return context.getResources().getDisplayMetrics();
		}
		return displayMetrics;
	}

	public static int dip2px(Context context, float dp) {
		// Always uses the resource density, not the metrics stored by initDisplayMetrics.
		return dip2px(dp, context.getResources().getDisplayMetrics().density);
	}

	public static int dip2px(float dp, float density) {
		// Adds 0.5 before truncating so positive values round to the nearest pixel: 3dp at density
		// 1.5 is 4.5 + 0.5 = 5.0, giving 5px.
		return (int) (dp * density + 0.5f);
	}

	public static int px2dip(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}
}

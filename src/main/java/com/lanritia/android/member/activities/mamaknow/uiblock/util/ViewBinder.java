/*
 * Static helpers that write text into a view or start an image load into it, skipping null views
 * without any error.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.util;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.global.BasicApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 把数据绑定到控件，控件为null时不做任何事
 */
public class ViewBinder {

	public static void bindText(TextView view, String text) {
		if (view != null)
			view.setText(text);
	}

	/**
	 * Hands the work to the shared Universal Image Loader instance held by BasicApplication. The
	 * options object controls placeholders and caching.
	 */
	public static void bindImage(ImageView view, String url, DisplayImageOptions options) {
		if (view != null)
			BasicApplication.imageLoader.displayImage(url, view, options);
	}
}

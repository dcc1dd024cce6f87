/*
 * Null-safe view fillers: a null TextView or ImageView is ignored. A text view is always made
 * visible, showing the given text or the fixed "匿名" (anonymous) when the text is null or empty. An
 * image view is handed to the app-wide image loader with the caller's options.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.global.BasicApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class UIUtil {
	public static void displayTextView(TextView tv,String text) {
		if(tv != null) {
			if(!TextUtils.isEmpty(text)) {
				tv.setText(text);
				tv.setVisibility(View.VISIBLE);
			} else {
				tv.setText("匿名");
				tv.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public static void displayImageView(ImageView iv,String url,DisplayImageOptions imageOptions) {
		if(iv != null) {
			if(!TextUtils.isEmpty(url)) {
				BasicApplication.imageLoader.displayImage(url, iv, imageOptions);
			} else {
				// An empty URL is passed on as null, so what appears then depends on the loader
				// and the options given.
				BasicApplication.imageLoader.displayImage(null, iv, imageOptions);
			}
		}
	}
}

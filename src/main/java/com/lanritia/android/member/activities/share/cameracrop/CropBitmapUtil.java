package com.lanritia.android.member.activities.share.cameracrop;

import android.graphics.Bitmap;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ImageUtil;

import java.io.File;

/**
 * 把要裁剪的位图存成临时文件，裁剪页面从文件读取
 */
public class CropBitmapUtil {

	/**
	 * Writes the bitmap as a PNG under the app's cache folder; the same name overwrites the last
	 * file.
	 */
	public static File saveBitmapToFile(Bitmap bitmap, String fileName) {
		File file = new File(BasicApplication.getInstance().getCacheDir(), fileName);
		ImageUtil.saveBitmap(file.getPath(), bitmap, 100, Bitmap.CompressFormat.PNG);
		return file;
	}
}

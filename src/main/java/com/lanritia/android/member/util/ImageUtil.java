/*
 * Image helpers built around Bitmap: saving to files, decoding, scaling, rotating, JPEG
 * compression to a size budget and thumbnail creation, plus resolving camera and gallery paths.
 * createThumbnail chains decodeFile, scaleBitmap and saveBitmap, and compressBitmap repeats
 * bitmapToBytes at falling quality. saveBitmap and loadBitmap log failures and return an empty
 * string or null instead of throwing.
 */
package com.lanritia.android.member.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 图片处理：缩放、旋转、压缩、保存、缩略图
 */
public class ImageUtil {

	/**
	 * Longest side, in pixels, of the thumbnails that createThumbnail makes.
	 */
	private static final int THUMBNAIL_SIZE = 200;

	/** 保存为JPEG，返回路径，失败时为空串 */
	public static String saveBitmap(String path, Bitmap bitmap, int quality) {
		return saveBitmap(path, bitmap, quality, Bitmap.CompressFormat.JPEG);
	}

	public static String saveBitmap(String path, Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			OutputStream out = new FileOutputStream(file);
			try {
				// A null format falls back to JPEG, and any quality above 100 is capped at 100.
				bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, Math.min(quality, 100), out);
			} finally {
				out.close();
			}
			return path;
		} catch (Exception e) {
			LogUtil.error("ImageUtil", LogUtil.getStackTrace(e));
			return "";
		}
	}

	public static Bitmap decodeFile(String path) {
		// A missing file gives null without BitmapFactory being asked.
		return new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
	}

	/** 按比例缩小到长边不超过maxSize */
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
		int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longSide <= maxSize) {
			// Returns the same bitmap, not a copy, when it already fits.
			return bitmap;
		}
		// Example: 1000x500 with maxSize 200 gives a scale of 0.2 and a 200x100 result.
		float scale = (float) maxSize / longSide;
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}

	/**
	 * 按角度旋转；angle也可以是EXIF方向值(3、6、8)
	 * @param recycle 是否回收原图
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap, boolean recycle) {
		// EXIF values 3, 6 and 8 map to 180, 90 and 270 degrees, and any other value is taken as
		// degrees; a literal angle of 3, 6 or 8 is therefore read as EXIF.
		int degrees = angle == 3 ? 180 : angle == 6 ? 90 : angle == 8 ? 270 : angle;
		// Multiples of 360, including 0 and EXIF 1, and a null bitmap are returned untouched.
		if (degrees % 360 == 0 || bitmap == null) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// The source is recycled only when createBitmap returned a new bitmap, so the returned
		// bitmap is never recycled.
		if (recycle && rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/** 读取图片时的采样率，使长边不超过maxSize */
	public static int inSampleSize(int longSide, int maxSize) {
		int sample = 1;
		// Doubles until the side fits: longSide 3000 with maxSize 800 goes 1, 2, 4, because 3000/2
		// = 1500 > 800 and 3000/4 = 750.
		while (longSide / sample > maxSize) {
			sample *= 2;
		}
		return sample;
	}

	/** 大图生成缩略图文件 */
	public static void createThumbnail(String bigPath, String smallPath) {
		Bitmap big = decodeFile(bigPath);
		if (big != null) {
			saveBitmap(smallPath, scaleBitmap(big, THUMBNAIL_SIZE), 80);
		}
	}

	/** 拍照的图片(StorageUtil.getCapturePath)：uri和路径 */
	public static UriTag getCapturedImage(Activity activity) {
		String path = StorageUtil.getCapturePath();
		return new UriTag(Uri.fromFile(new File(path)), path);
	}

	/** 相册图片的文件路径 */
	public static String getRealPath(Uri uri, ContentResolver resolver) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Content URIs are resolved through the media store DATA column; a null cursor falls back
		// to the URI path.
		Cursor cursor = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			// An empty query result gives null.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** 下载网络图片，maxSize大于0时缩小到不超过它 */
	public static Bitmap loadBitmap(String url, int maxSize) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				return bitmap != null && maxSize > 0 ? scaleBitmap(bitmap, maxSize) : bitmap;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtil.error("ImageUtil", LogUtil.getStackTrace(e));
			return null;
		}
	}

	public static byte[] bitmapToBytes(Bitmap bitmap, int quality, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/** 压缩到不超过maxKb千字节 */
	public static byte[] compressBitmap(Bitmap bitmap, int maxKb) {
		int quality = 100;
		byte[] data = bitmapToBytes(bitmap, quality, false);
		// Lowers quality by 10 on each try and stops at 10 even if the data is still too large;
		// maxKb 50 allows 51200 bytes.
		while (data.length > maxKb * 1024 && quality > 10) {
			quality -= 10;
			data = bitmapToBytes(bitmap, quality, false);
		}
		return data;
	}
}

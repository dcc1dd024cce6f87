/*
 * Builds paths under the app folder on external storage. Each directory getter goes through dir(),
 * which creates the folder on demand unless the path starts with INVALID_PATH_PREFIX. Image paths
 * come in big and small pairs: createImagePath names a big temp image from the member id and the
 * current time, and getSmallImagePath and toCachePath swap between the big and small folders and
 * the _b and _s suffixes.
 */
package com.lanritia.android.member.util;

import android.os.Environment;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;

import java.io.File;

/**
 * SD卡上的应用目录。没有SD卡时，返回的路径以INVALID_PATH_PREFIX开头。
 * 图片临时目录和保存目录按类型区分：1 大图，2 小图。
 */
public class StorageUtil {

	/**
	 * Returned in place of the SD card root when no card is mounted, so every derived path starts
	 * with it and dir() does not create it.
	 */
	public static final String INVALID_PATH_PREFIX = "/sdcard_unavailable";

	private static final String BIG = "/big";
	private static final String SMALL = "/small";

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** SD卡根目录 */
	public static String getSdCardPath() {
		if (!isSdCardAvailable()) {
			return INVALID_PATH_PREFIX;
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** 应用在SD卡上的数据目录 */
	public static String getRootPath() {
		return getSdCardPath() + AppConstants.appDataDirName;
	}

	/** 正在编辑的图片的临时目录，type 1 大图，2 小图 */
	public static String getTempImageDir(int type) {
		// Any type other than 2 is treated as big.
		return dir(getRootPath() + "/temp" + (type == 2 ? SMALL : BIG));
	}

	/** 保存(草稿)的图片目录，type 1 大图，2 小图 */
	public static String getDataDir(int type) {
		return dir(getRootPath() + "/data" + (type == 2 ? SMALL : BIG));
	}

	/** 临时文件目录 */
	public static String getTempDir() {
		return dir(getRootPath() + "/temp");
	}

	/** 下载图片的缓存目录 */
	public static String getImageCacheDir() {
		return dir(getRootPath() + "/imagecache");
	}

	/** 头像等个人图片目录 */
	public static String getPhotoDir() {
		return dir(getRootPath() + "/photo");
	}

	public static String getDraftDir() {
		return dir(getRootPath() + "/draft");
	}

	public static String getZipDir() {
		return dir(getRootPath() + "/zip");
	}

	public static String getHtml5Dir() {
		// Of the directory getters, only this one ends with a trailing slash.
		return dir(getRootPath() + "/html5") + "/";
	}

	public static String getApkDirPath() {
		return dir(getRootPath() + "/apk");
	}

	/** 拍照的图片路径 */
	public static String getCapturePath() {
		return getTempDir() + "/capture.jpg";
	}

	/**
	 * 新建一个大图路径：用户id_毫秒数_b.jpg (发帖时从文件名中取出时间)
	 */
	public static String createImagePath() {
		// Example: member 7 at millisecond 1 gives <root>/temp/big/7_1_b.jpg.
		return getTempImageDir(1) + "/" + UserInfo.getInstance(BasicApplication.getInstance()).getMid() + "_"
				+ System.currentTimeMillis() + "_b.jpg";
	}

	/** 大图对应的小图路径：小图目录下的 用户id_毫秒数_s.jpg */
	public static String getSmallImagePath(String bigPath) {
		// <root>/temp/big/7_1_b.jpg becomes <root>/temp/small/7_1_s.jpg; replace changes every
		// match in the path, not only the last.
		return bigPath.replace(BIG + "/", SMALL + "/").replace("_b.jpg", "_s.jpg");
	}

	/**
	 * 发帖图片（小图的 file:// 地址，发帖页列表中的名字）对应的大图文件路径，
	 * 如 file:///x/temp/small/7_1_s.jpg -> /x/temp/big/7_1_b.jpg
	 */
	public static String toCachePath(String smallUri) {
		String path = smallUri.startsWith("file://") ? smallUri.substring("file://".length()) : smallUri;
		return path.replace(SMALL + "/", BIG + "/").replace("_s.jpg", "_b.jpg");
	}

	/** toCachePath 的反向：大图文件路径对应的小图文件路径 */
	public static String fromCachePath(String bigPath) {
		return getSmallImagePath(bigPath);
	}

	private static String dir(String path) {
		if (!path.startsWith(INVALID_PATH_PREFIX)) {
			// Directories that already exist are left as they are.
			new File(path).mkdirs();
		}
		return path;
	}
}

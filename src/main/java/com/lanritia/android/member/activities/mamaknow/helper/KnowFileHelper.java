/*
 * Builds zip file names for the module, finds zips on external storage, and manages two numbered
 * temporary image folders and two numbered data folders. Every helper except generateFileName acts
 * only when StorageUtil reports the SD card available; otherwise it does nothing or returns null.
 * A caller makes a name with generateFileName, zips temp image folder 1 under that name with
 * logZipFiles, and looks the zip up later with findZipFile. The copy and clear helpers act on both
 * folder pairs at once.
 */
package com.lanritia.android.member.activities.mamaknow.helper;

import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.util.Date;

/**
 * 妈妈知道的文件生成相关的Helper,负责生成，搜索文件，写入文件等工作。
 */
public class KnowFileHelper {

	/**
	 * 生成基础文件名。
	 * 
	 * @param imeiUserIdBabyId
	 * @return 格式为imeiUserIdBabyId+当前时间的秒数
	 */
	public static String generateFileName(long imeiUserIdBabyId) {
		Date date = new Date(System.currentTimeMillis());
		String fileName;

		fileName = DateUtils.formatDateTime(date);
		// The result is the id's decimal digits followed by the first ten digits of the current
		// millisecond time, which are the epoch seconds while that value has 13 digits: id 123 at
		// 1700000000123 ms gives "1231700000000".
		fileName = "" + imeiUserIdBabyId + String.valueOf(System.currentTimeMillis()).substring(0, 10);

		return fileName;

	}

	/**
	 * 获取文件
	 * 
	 * @param fileName
	 * @return 文件不存在时返回null
	 */
	public static File findZipFile(String fileName) {
		File zipFile = null;

		if (StorageUtil.isSdCardAvailable()) {
			// The name is given without an extension; ".zip" is appended, and the file is looked
			// for directly inside the zip directory.
			String mindBoxFileName = StorageUtil.getZipDir() + "/" + fileName + ".zip";
			zipFile = new File(mindBoxFileName);
		}

		// Null covers both cases, an unavailable SD card and a path that does not exist, so
		// callers cannot tell them apart.
		if (zipFile == null || !zipFile.exists()) {
			return null;
		}

		return zipFile;
	}

	public static void logZipFiles(String fileName) {
		if (StorageUtil.isSdCardAvailable()) {

			String tempDir = StorageUtil.getTempImageDir(1);
			LogUtil.info("buildZippedFile",
					"临时文件夹 临时大图文件个数 - " + new File(tempDir).listFiles().length);

			// Zips temp image folder 1 into the zip directory under fileName; the boolean result
			// is only logged, not returned to the caller.
			boolean zipTempResult = FileUtil.zip(tempDir, StorageUtil
					.getZipDir(), fileName);
			LogUtil.info("buildZippedFile", " file to zip "
					+ zipTempResult);
		}
	}

	public static void zipCacheDirs() {
		String tempDestDir = StorageUtil.getDataDir(1);
		String tempDestDir2 = StorageUtil.getDataDir(2);
		if (StorageUtil.isSdCardAvailable()) {
			String tempDir = StorageUtil.getTempImageDir(1);
			String tempDir2 = StorageUtil.getTempImageDir(2);
			// Copies temp image folder 1 into data folder 1 and folder 2 into data folder 2; no
			// zipping happens in this method.
			FileUtil.copyDirectory(tempDir, tempDestDir);
			FileUtil.copyDirectory(tempDir2, tempDestDir2);
		}
	}

	public static void clearTempDirs() {
		if (StorageUtil.isSdCardAvailable()) {
			String tempDir = StorageUtil.getTempImageDir(1);
			String tempDir2 = StorageUtil.getTempImageDir(2);
			FileUtil.deleteDirectory(tempDir, false);
			FileUtil.deleteDirectory(tempDir2, false);
		}
	}

	public static void clearDataDirs() {
		if (StorageUtil.isSdCardAvailable()) {
			String tempDir = StorageUtil.getDataDir(1);
			String tempDir2 = StorageUtil.getDataDir(2);
			FileUtil.deleteDirectory(tempDir, false);
			FileUtil.deleteDirectory(tempDir2, false);
		}
	}
}

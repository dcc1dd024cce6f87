package com.lanritia.android.member.activities.mamacircle.util;

import java.io.File;

/**
 * 图片缓存文件的名字和清理
 */
public class FileHelper {

	/**
	 * The last part of the path, e.g. "a/b/1_2_s.jpg" gives "1_2_s.jpg".
	 */
	public static String getFileName(String path) {
		return new File(path).getName();
	}

	/**
	 * Deletes the earlier photos of the folder: every file in it except the one named keepName.
	 */
	public static void deleteFile(String dir, String keepName) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile() && !file.getName().equals(keepName)) {
				file.delete();
			}
		}
	}
}

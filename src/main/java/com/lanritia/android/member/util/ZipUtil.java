/*
 * Extracts a whole zip archive into a directory with the zip4j library, creating the target
 * directory first.
 */
package com.lanritia.android.member.util;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;

/**
 * 解压zip文件
 */
public class ZipUtil {

	/**
	 * @param password 为空时表示没有密码
	 */
	public static void unzip(File zip, String destDir, String password) throws ZipException {
		ZipFile zipFile = new ZipFile(zip);
		// A password is set only for encrypted archives, and a null password leaves it unset;
		// extraction errors surface as ZipException.
		if (password != null && zipFile.isEncrypted()) {
			zipFile.setPassword(password);
		}
		new File(destDir).mkdirs();
		zipFile.extractAll(destDir);
	}

	public static void unzip(String zipPath, String destDir) throws ZipException {
		unzip(new File(zipPath), destDir, null);
	}
}

/*
 * Static helpers for a post's image files on external storage: buildZippedFile zips the big-photo
 * temp folder under an id, getZippedFile finds a zip by name, and the copy and delete helpers move
 * or remove the temp and store folders for both photo sizes (1 and 2). Each file step is skipped,
 * or yields null, when no SD card is available.
 */
package com.lanritia.android.member.activities.mamaknow.controller;

import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.util.Date;

public class KnowUtil {
	/**
	 * Appends the first ten digits of the current millisecond time to mid's digits: mid 42 at
	 * 1234567890123 ms gives 421234567890, so ids for one mid repeat within the same second.
	 */
	public static String createLocalCid(long mid) {
		Date curDate = new Date(System.currentTimeMillis());
		DateUtils.formatDateTime(curDate);
		String cid = mid + String.valueOf(System.currentTimeMillis()).substring(0, 10);
		return cid;
	}
	
	public static File getZippedFile(final String batchNo ) {
		File file = null;
		if(StorageUtil.isSdCardAvailable()){
			String path = StorageUtil.getZipDir() + "/"+batchNo+".zip";
			file = new File(path);
		}
		
		// A missing card and a missing file both end as null, so callers need only one check.
		if (file == null || !file.exists()) {
			file = null;
		}
		
		return file;
	}
	
	public static void buildZippedFile(String cid) {
		final String TAG = "buildZippedFile";
		
		if(StorageUtil.isSdCardAvailable()){
			// 1 = big photo size
			String sourceFilePath = StorageUtil.getTempImageDir(1); 
			File dir3 = new File(sourceFilePath); 			
	         File[] fildir3 = dir3.listFiles();
	         
	         // listFiles gives null when the folder is absent or not a directory, hence the zero.
	         LogUtil.info(TAG,"临时文件夹 临时大图文件个数 - " + (fildir3 == null ? 0 : fildir3.length));

			String zipFilePath = StorageUtil.getZipDir();
			String zipfileName = cid;
			
			boolean b = FileUtil.zip(sourceFilePath, zipFilePath,zipfileName);
			
			LogUtil.info(TAG," file to zip " + b);
		}
	}
	
	
	public static void copyTempFolderToStoreFolder() {
		String storeBigPath = StorageUtil.getDataDir(1);
		String storeSmallPath = StorageUtil.getDataDir(2);
		
		if(StorageUtil.isSdCardAvailable()){
			FileUtil.copyDirectory(StorageUtil.getTempImageDir(1),
					storeBigPath);
			
			FileUtil.copyDirectory(StorageUtil.getTempImageDir(2),
					storeSmallPath);
		}
	}
	
	
	public static void deleteTempFolder() {
		
		if(StorageUtil.isSdCardAvailable()){
			FileUtil.deleteDirectory(StorageUtil.getTempImageDir(1), false);
			FileUtil.deleteDirectory(StorageUtil.getTempImageDir(2), false);
		}
	}
	
	public static void deleteStoreFolder() {
		if(StorageUtil.isSdCardAvailable()){
			FileUtil.deleteDirectory(StorageUtil.getDataDir(1), false);
			FileUtil.deleteDirectory(StorageUtil.getDataDir(2), false);
		}
	}
	
}

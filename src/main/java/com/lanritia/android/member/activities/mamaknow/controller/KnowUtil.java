package com.lanritia.android.member.activities.mamaknow.controller;

import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtils;
import com.lanritia.android.member.util.SDCardUtil;

import java.io.File;
import java.util.Date;

public class KnowUtil {
	/**
	 * The cid is the member id followed by the first 10 digits of the current millisecond time,
	 * which is whole seconds. For example, mid 42 at 1700000000123 ms gives "421700000000".
	 */
	public static String createLocalCid(long mid) {
		Date curDate = new Date(System.currentTimeMillis());
		DateUtils.formatDbDateStr(curDate);
		String cid = mid + String.valueOf(System.currentTimeMillis()).substring(0, 10);
		return cid;
	}
	
	/**
	 * Returns null when there is no SD card or the zip does not exist, so callers only need a null
	 * check.
	 */
	public static File getZippedFile(final String batchNo ) {
		File file = null;
		if(SDCardUtil.isSDCardExist()){
			String path = SDCardUtil.getUploadZipPath() + "/"+batchNo+".zip";
			file = new File(path);
		}
		
		if (file == null || !file.exists()) {
			file = null;
		}
		
		return file;
	}
	
	/**
	 * Zips the temporary folder for index 1 into the upload folder under the name cid. The result
	 * is only logged, so callers cannot tell if it failed.
	 */
	public static void buildZippedFile(String cid) {
		final String TAG = "buildZippedFile";
		
		if(SDCardUtil.isSDCardExist()){
			// 1 = big photo size
			String sourceFilePath = SDCardUtil.getTempPaiLeShowSyncPath(1); 
			File dir3 = new File(sourceFilePath); 			
	         File[] fildir3 = dir3.listFiles();
	         
	         LogUtils.logi(TAG,"临时文件夹 临时大图文件个数 - " + (fildir3 == null ? 0 : fildir3.length));

			String zipFilePath = SDCardUtil.getUploadZipPath();
			String zipfileName = cid;
			
			boolean b = FileUtil.fileToZip(sourceFilePath, zipFilePath,zipfileName);
			
			LogUtils.logi(TAG," file to zip " + b);
		}
	}
	
	
	/**
	 * Copies each temporary folder into the store folder with the same index, 1 and 2.
	 */
	public static void copyTempFolderToStoreFolder() {
		String storeBigPath = SDCardUtil.getStorePaiLeShowPath(1);
		String storeSmallPath = SDCardUtil.getStorePaiLeShowPath(2);
		
		if(SDCardUtil.isSDCardExist()){
			FileUtil.copyFolder(SDCardUtil.getTempPaiLeShowSyncPath(1),
					storeBigPath);
			
			FileUtil.copyFolder(SDCardUtil.getTempPaiLeShowSyncPath(2),
					storeSmallPath);
		}
	}
	
	
	public static void deleteTempFolder() {
		
		if(SDCardUtil.isSDCardExist()){
			FileUtil.deleteDirectory(SDCardUtil.getTempPaiLeShowSyncPath(1), false);
			FileUtil.deleteDirectory(SDCardUtil.getTempPaiLeShowSyncPath(2), false);
		}
	}
	
	public static void deleteStoreFolder() {
		if(SDCardUtil.isSDCardExist()){
			FileUtil.deleteDirectory(SDCardUtil.getStorePaiLeShowPath(1), false);
			FileUtil.deleteDirectory(SDCardUtil.getStorePaiLeShowPath(2), false);
		}
	}
	
}

/*
 * Abstract base for cloud upload backends, each declaring availability and three upload forms that
 * report through UploadCallback. It also builds timestamped file names for uploads.
 */
package com.easemob.cloud;

import android.text.format.Time;

import java.util.Map;
import java.util.Properties;

public abstract class CloudFileManager {
	protected final static String TAG = "CloudFileManager";

	protected Properties properties;

	/**
	 * Starts null; nothing in this class assigns it.
	 */
	public static CloudFileManager instance = null;
	
	/**
	 * 生成文件名称：前缀 + 当前时间 + 原文件的扩展名
	 */
	public String generateFileName(String randomStr,String oldFileName)
	{
		Time t = new Time();
		t.setToNow();
		int pos = oldFileName.lastIndexOf(".");
		// Takes the text from the last dot onward, e.g. "photo.jpg" gives ".jpg", "a.b.c" gives
		// ".c" and "README" gives "".
		String extension = pos < 0 ? "" : oldFileName.substring(pos,oldFileName.length());
		// The first 15 characters of Android's Time.toString() are the date digits, a T, then
		// hour, minute and second digits. An oldFileName shorter than that is fine, but toString
		// must be that long or substring throws.
		String fileName = randomStr+t.toString().substring(0,15)+extension;
		return fileName;
		
	}

	abstract public boolean isAvailable();

	abstract public void uploadFile(String filePath, String fileName, String token, UploadCallback callback);

	abstract public void uploadFileWithParams(String url, String fileName, String fileType, String sig, Map<String, String> params, UploadCallback callback);
	
	abstract public void uploadFileWithMap(String url, String fileName, String fileType, Map<String, String> params, UploadCallback callback);
}

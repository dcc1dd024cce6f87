/*
 * Uploads the log file on a background UploadLogThread when an SD card is available.
 * onStartCommand resolves logFilePath from the "log_file_name" preference, falling back to the SD
 * card path plus a default relative path. The thread starts only if that file exists and no upload
 * is already running. onDestroy interrupts the thread and drops it.
 */
package com.lanritia.android.member.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.LogUtil;

import java.io.File;

public class ServiceUploadLog extends Service {
	private static final String logTag = "服务 ServiceUploadLog";
	private Thread uploadThread = new UploadLogThread(this);
	private static final String DEFAULT_LOG_FILE_PATH = "/mama100_data/log.txt";
	/**
	 * Public and set on each start command before the upload thread starts.
	 */
	public String logFilePath = DEFAULT_LOG_FILE_PATH;

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.debug(logTag, "服务 ServiceUploadLog onCreate.......");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.debug(logTag, "服务 ServiceUploadLog onStartCommand.......");
		// 获得上传文件
		if (StorageUtil.isSdCardAvailable()) {
			String filePath = SharedPrefsUtils.getCommonStringWithFallback(
					getApplicationContext(), "log_file_name");
			// With an empty preference and an SD card path of /sdcard, the file is
			// /sdcard/mama100_data/log.txt.
			logFilePath = TextUtils.isEmpty(filePath) ? StorageUtil.getSdCardPath()
					+ DEFAULT_LOG_FILE_PATH : filePath;
			File uploadFile = new File(logFilePath);
			if (uploadFile.exists()) {
				// A Thread can run only once, so a finished upload thread is replaced before a new
				// start.
				if (!uploadThread.isAlive()) {
					if (uploadThread.getState() != Thread.State.NEW) {
						uploadThread = new UploadLogThread(this);
					}
					uploadThread.start();
				}
			} else {
				// No log file: the service stops itself; without an SD card nothing is started and
				// the service keeps running.
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		super.onUnbind(intent);
		LogUtil.debug(logTag, "服务 ServiceUploadLog onUnbind.......");
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.debug(logTag, "服务 ServiceUploadLog onDestroy.......");
		if (uploadThread != null && !uploadThread.isInterrupted()) {
			uploadThread.interrupt();
			uploadThread = null;
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
}

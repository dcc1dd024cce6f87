/*
 * Runs a version check on a new ApkDownloadThread for each start command, and ignores starts while
 * the current ApkAutoUpdater reports a download in progress. downloadApk names the file from the
 * new version number and hands the url to a fresh ApkAutoUpdater, whose handler later calls
 * stopUpdateService.
 */
package com.lanritia.android.member.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanritia.android.member.R;
import com.lanritia.android.member.domain.sys.CheckAppVerRes;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

/**
 * 检查新版本并下载apk(ApkDownloadThread检查版本，ApkAutoUpdater下载)，下载完成后打开安装界面。
 * intent的is_auto_flag为true时是自动检查，没有新版本时不提示。
 */
public class ServiceUpdateDownloadApk extends Service {

	final String tag = "ServiceUpdateDownloadApk";

	ShopPopupCallback popupCallback;

	boolean hasNewVersion;

	private boolean autoCheck;

	private ApkAutoUpdater updater;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent has no flag to read, so the service stops at once.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// A start during a download is ignored, and the running download and its updater stay in
		// place.
		if (updater != null && updater.isDownloading) {
			LogUtil.debug(tag, "apk正在下载");
			return START_NOT_STICKY;
		}
		autoCheck = intent.getBooleanExtra("is_auto_flag", false);
		new ApkDownloadThread(this).start();
		return START_NOT_STICKY;
	}

	/** 存储卡可用：记下apk文件名，供下次检查时删除旧的apk */
	void onStorageReady() {
		SharedPrefsUtils.putCommonString("apkName", getString(R.string.apk_name), getApplicationContext());
	}

	/** 下载新版本的apk，文件名为 apk名_版本号.apk */
	void downloadApk(CheckAppVerRes res) {
		popupCallback.showMessage(getString(R.string.app_download_ongoing));
		// The version string is parsed as a float and truncated, so 3.7 gives name_3.apk. A
		// non-numeric version throws NumberFormatException.
		String fileName = getString(R.string.apk_name) + "_" + (int) Float.parseFloat(res.getNver()) + ".apk";
		updater = new ApkAutoUpdater(this, res.getAppurl());
		updater.download(fileName);
	}

	void onNoNewVersion() {
		if (!autoCheck) {
			// Only a manual check tells the user there is no newer version.
			popupCallback.showMessage("当前已是最新版本");
		}
	}

	void stopUpdateService() {
		stopSelf();
	}
}

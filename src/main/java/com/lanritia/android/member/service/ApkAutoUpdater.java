/*
 * download starts a new thread that runs ApkDownloadRunnable with this updater and the file name.
 * downloadTheFile writes the apk into the apk directory and records the outcome in an
 * UpdateApkResult. The handler runs on the main thread and reads such a result from a message's
 * data under the key result. It opens the system installer on code 100, shows a failure message
 * otherwise, and stops the service in both cases.
 */
package com.lanritia.android.member.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.update.UpdateApkResult;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载apk(在ApkDownloadRunnable的线程中)，下载成功后打开安装界面
 */
class ApkAutoUpdater {

	final String logTag = "ApkAutoUpdater";

	/**
	 * Volatile, so a value written on one thread is seen by the check in the service's
	 * onStartCommand on another thread.
	 */
	volatile boolean isDownloading;

	private final ServiceUpdateDownloadApk service;
	private final String apkUrl;
	private File apkFile;

	/** 接收ApkDownloadRunnable的下载结果 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			UpdateApkResult result = (UpdateApkResult) msg.getData().getSerializable("result");
			// A missing result counts as a failure, the same as any code other than 100.
			if (result != null && "100".equals(result.getCode())) {
				install();
			} else {
				service.popupCallback.showMessage(service.getString(R.string.app_download_failed));
			}
			// The service is stopped after success and after failure alike, so it does not outlive
			// one download.
			service.stopUpdateService();
		}
	};

	ApkAutoUpdater(ServiceUpdateDownloadApk service, String apkUrl) {
		this.service = service;
		this.apkUrl = apkUrl;
	}

	void download(String fileName) {
		new Thread(new ApkDownloadRunnable(this, fileName)).start();
	}

	/** 下载到apk目录，结果写入result */
	void downloadTheFile(UpdateApkResult result, String fileName) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
		try {
			// A non-200 status is stored as the code, for example 404, and the method returns
			// without creating a file.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				result.setCode(String.valueOf(connection.getResponseCode()));
				result.setDesc(service.getString(R.string.app_download_failed));
				return;
			}
			File file = new File(StorageUtil.getApkDirPath(), fileName);
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			int total;
			try {
				// Both streams are closed even when copying throws. The exception then propagates
				// with the code never set to 100.
				total = (int) FileUtil.copyStream(in, out);
			} finally {
				in.close();
				out.close();
			}
			LogUtil.debug(logTag, "apk downloaded: " + file + " " + total);
			apkFile = file;
			result.setApkTotalSize(total);
			// Set last, so code 100 means the file was fully written and apkFile points to it,
			// which install relies on.
			result.setCode("100");
		} finally {
			connection.disconnect();
		}
	}

	private void install() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK is required because the activity is started from a service context, not an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
	}
}

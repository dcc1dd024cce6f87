/*
 * Runs one APK download on a worker thread through the owning updater and hands the outcome to the
 * updater's handler. The updater's isDownloading flag is raised around downloadTheFile. Any
 * exception becomes a result with code "900" and the localized system-exception text. Success or
 * failure, a Message is posted whose Bundle carries the result under the key "result".
 */
package com.lanritia.android.member.service;

import android.os.Bundle;
import android.os.Message;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.update.UpdateApkResult;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

/**
 * apk 下载
 * 
 */
class ApkDownloadRunnable implements Runnable {
	final ApkAutoUpdater updater;

	// 下载文件
	final String fileName;

	private UpdateApkResult result; // apk 下载结果

	ApkDownloadRunnable(ApkAutoUpdater updater, String fileName) {
		this.updater = updater;
		this.fileName = fileName;
		result = new UpdateApkResult();
	}

	@Override
	public void run() {
		LogUtil.debug(updater.logTag, " >>>> downloadFile runs in Thread -- : "
				+ Thread.currentThread().getId());
		try {
			// 标记正在下载
			updater.isDownloading = true;
			// 开始下载
			updater.downloadTheFile(result, fileName);
		} catch (Exception e) {
			result.setCode("900");
			BasicApplication.getInstance();
			result.setDesc(BasicApplication.getInstance().getString(R.string.system_exception));
			LogUtil.error("ApkAutoUpdater-downloadTheFile", LogUtil.getStackTrace(e));
		} finally {
			// Cleared in finally so that a download that throws does not leave the flag set.
			updater.isDownloading = false;
		}

		// 获得Message对象
		Message msg = new Message();

		// 创建一个Bundle对象
		Bundle data = new Bundle();
		// 把线程中的结果存储到data中
		data.putSerializable("result", result);
		msg.setData(data);
		// 发送msg到创建该handler线程的MessageQueue
		updater.handler.sendMessage(msg);
	}
}

/*
 * Uploads the log file named by ServiceUploadLog.logFilePath on a background thread. The log is
 * zipped into acme_data under the SD card path, named after the user's mid. The zip is sent
 * through UserApi with a device id and the app's version code. A "100" response deletes the
 * acme_data directory, clears the stored pv_create_time value and stops the service. Every other
 * outcome ends the thread without stopping the service.
 */
package com.lanritia.android.member.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.UploadLogFileReq;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;

public class UploadLogThread extends Thread{
	public UploadLogThread(ServiceUploadLog serviceUploadLog) {
		super();
		this.logService = serviceUploadLog;
	}

	/**
	 * The service that owns the log path. It also supplies the contexts and system services used
	 * here.
	 */
	final ServiceUploadLog logService;
	@Override
	public void run() {
		super.run();
		LogUtil.info("\u670d\u52a1 ServiceUploadLog", "upload log start");
		File logFile = new File(logService.logFilePath);
		if (logFile.exists()) {
			long deviceLogPVNum = UserInfo.getInstance(logService.getApplicationContext()).getUser().getMid();
			 // For example, mid 1024 gives <sdcard path>/acme_data/1024.zip.
			 String zipFile = StorageUtil.getSdCardPath() + "/acme_data/" + String.valueOf(deviceLogPVNum) + ".zip";
			 boolean zipCode = FileUtil.zip(logService.logFilePath, zipFile);
			if (zipCode) {
				File zip = new File(zipFile);
				if (zip.exists()){
				String devid = DeviceInfo.getInstance(logService.getApplicationContext()).getDevid();
				// If DeviceInfo has no id, the id comes from TelephonyManager instead.
				if (TextUtils.isEmpty(devid)) {
					devid = ((TelephonyManager) logService.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				}
				if (StorageUtil.isSdCardAvailable()) {
						if (zip.exists()) {
							UploadLogFileReq req = new UploadLogFileReq();
							req.setDeviceId(devid);
							PackageManager pkg = logService.getApplicationContext().getPackageManager();
							// If the package lookup fails, the request goes out without a version.
							try {
								PackageInfo pkgInfo = pkg.getPackageInfo(logService.getApplicationContext().getPackageName(), 0);
								String ver = "" + pkgInfo.versionCode;
								req.setVer(ver);
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
							UserApi api = UserApi.getInstance(logService.getApplicationContext());
							BaseRes response = api.uploadLogFile(req, zip);
							String resCode = response.getCode();
							// The comparison ignores case.
							if(resCode.equalsIgnoreCase("100")){
								LogUtil.error("\u670d\u52a1 ServiceUploadLog", "\u6587\u4ef6log.log\u4e0a\u4f20\u6210\u529f");
								// Removes the whole acme_data directory, including the zip that
								// was just uploaded.
								FileUtil.delete(StorageUtil.getSdCardPath() + "/acme_data/");
								SharedPrefsUtils.removeCommonStringValue(logService.getApplicationContext(), "pv_create_time");
								LogUtil.error("\u670d\u52a1 ServiceUploadLog", "\u672c\u5730\u6587\u4ef6log.log\u5220\u9664\u6210\u529f");
								logService.stopSelf();
							}
						}
 					}
				}
			}
		}
	}
}

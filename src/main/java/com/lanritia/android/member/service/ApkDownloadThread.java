/*
 * Runs the update check for ServiceUpdateDownloadApk away from the calling thread. It first clears
 * an apk already saved for the current local version, then asks SystemApi for the server version
 * and compares it with the local version code. Results go back through the service: the thread
 * sets hasNewVersion on it, then calls downloadApk, onNoNewVersion or stopUpdateService. Each
 * early return calls stopUpdateService, so the service learns when the check gives up.
 */
package com.lanritia.android.member.service;

import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.domain.sys.CheckAppVerReq;
import com.lanritia.android.member.domain.sys.CheckAppVerRes;
import com.lanritia.android.member.api.SystemApi;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;

class ApkDownloadThread extends Thread{
	
	ApkDownloadThread(ServiceUpdateDownloadApk serviceUpdateDownloadApk) {
		updateService = serviceUpdateDownloadApk;
	}

	/**
	 * The shared service instance. This thread reads its tag and context, and writes its
	 * popupCallback and hasNewVersion fields.
	 */
	final ServiceUpdateDownloadApk updateService;

	@Override
	public void run() {	
		int localVersion = AppInfo.getInstance(updateService.getApplicationContext()).getLocalVersion();
		File apkFileDir = new File(StorageUtil.getApkDirPath());
		//如果SD卡中有之前的apk，先删除
		String apkNameTemp = SharedPrefsUtils.getCommonString("apkName", updateService.getApplicationContext());
		// The saved apk name is built from a stored name plus the local version code. For example,
		// name "app" and version 53 give "app_53.apk".
		File apkFile = new File(apkFileDir.getPath(), apkNameTemp + "_" + localVersion + ".apk");
		if(apkFile.exists()){
			// The delete is given the directory path, so everything in the apk directory is
			// removed, not just that one file.
			FileUtil.delete(apkFileDir.getPath());
		}
		updateService.popupCallback = ShopPopupCallback.getInstance(updateService.getApplicationContext());
		LogUtil.debug(updateService.tag, "downloadApkThread-Thread Id: " + Thread.currentThread().getId());
		
		if (updateService.getApplicationContext() == null) { 
			updateService.stopUpdateService();
			return;
		}
		//检测服务器上的版本号
		SystemApi api = SystemApi.getInstance(updateService.getApplicationContext());
		CheckAppVerReq req = new CheckAppVerReq();
		req.setHandOrAuto("hand");
		CheckAppVerRes res = (CheckAppVerRes)api.checkAppVersion(req);
		if (res == null) {
			LogUtil.error(updateService.tag, "\u540e\u53f0\u5347\u7ea7apk\u65f6\uff0c\u83b7\u53d6\u670d\u52a1\u5668\u7248\u672c\u53f7\u51fa\u9519\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u60c5\u51b5\u3002");
			updateService.stopUpdateService();
			return;
		}
		if("100".equals(res.getCode())) {
			if (res.getNver().equals("")) {
				LogUtil.error(updateService.tag, "\u540e\u53f0\u5347\u7ea7apk\u65f6\uff0c\u670d\u52a1\u5668\u7248\u672c\u53f7\u4e3a\u7a7a");
				updateService.stopUpdateService();
				return;
			} else {
				
				// The server version is parsed as a float and then truncated to an int. For
				// example, "54.0" gives 54, and with a local version of 53 hasNewVersion becomes
				// true. A non-numeric value throws NumberFormatException.
				int serverVerNum = (int)Float.parseFloat(res.getNver());
				LogUtil.debug(updateService.tag, "\u6709\u65b0\u7248\u672c\uff0clocal ver: " + localVersion + " server ver: " + serverVerNum);
				// The flag is reset before the comparison, so a value left over from an earlier
				// run is never reused.
				updateService.hasNewVersion = false;//用来判断是否有新版本
				if(localVersion < serverVerNum){
					updateService.hasNewVersion = true;
				}
			}
			
			// Storage is checked only after the version comparison. onStorageReady runs before
			// either the download or the no-new-version path.
			if (StorageUtil.isSdCardAvailable()) {
				updateService.onStorageReady();
				if(updateService.hasNewVersion){
					updateService.downloadApk(res);
				}else{
					updateService.onNoNewVersion();
					updateService.stopUpdateService();
				}
			} else {
				LogUtil.error(updateService.tag, "\u540e\u53f0\u5347\u7ea7apk\u65f6\uff0c\u5b58\u50a8\u5361\u4e0d\u53ef\u8bfb");
				updateService.stopUpdateService();
			}
		}
		
		// Response code 6102 logs the server's description and ends the service.
		if("6102".equals(res.getCode())){
			LogUtil.error(updateService.tag, res.getDesc());
			updateService.stopUpdateService();
			return;
			
		}
		
		if(!LogUtil.DEBUG){
			LogUtil.error(updateService.tag, res.getDesc());
			updateService.stopUpdateService();
			return;
		}
	}

	@SuppressWarnings("unused")
	private CheckAppVerRes createDefaultVersion() {
		CheckAppVerRes res = new CheckAppVerRes();
		String apkNameDefalut = "app_android";
		res.setAppurl("http://downloads.example/soft/android/app/" + apkNameDefalut + "(" + "5.4.0" +").apk");
		res.setType("all");
		res.setCode("100");
		res.setCtnt("\u6d4b\u8bd5\u4ece\u73b0\u5728\u5347\u7ea7\u5230\u672a\u6765");
		return res;
	}

}

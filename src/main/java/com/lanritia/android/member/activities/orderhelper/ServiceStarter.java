/*
 * Decides whether background services for APK download, PV statistics upload and location data
 * update are due, using timestamps read from shared preferences, and starts each one only when it
 * is due and not already running. Each start method calls its should-method first, then
 * BaseActivity.isServiceRunning, then Context.startService. The vaccine-tip service is stopped and
 * started again when running, or started otherwise, and the PV service can be stopped. Only the
 * APK path writes its timestamp back, and in debug builds the PV and location checks always pass.
 */
package com.lanritia.android.member.activities.orderhelper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.service.ServiceLocationDataUpdate;
import com.lanritia.android.member.service.ServiceUpdateDownloadApk;
import com.lanritia.android.member.service.ServiceVaccineTip;
import com.lanritia.android.member.statistic.ServiceUploadPVStatistics;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StringUtil;

public class ServiceStarter {
	private static final int RETRY_LIMIT = 3;
	private static final int PV_INTERVAL_SECONDS = 600;
	/**
	 * Minimum gap returned by DateUtils.daysBetween before the location update is due.
	 */
	private static final int MIN_DAY_OFFSET = 1;
	
	/**
	 * Due when no download time is stored yet or DateUtils.isTimeExceeded reports the stored time
	 * past its limit, 1*60 in debug builds and 30*60 otherwise. serviceName is not read.
	 */
	public static boolean shouldStartApkDownload(Context context, String serviceName) {
		boolean shouldStart = false;
		String lastUploadTime = SharedPrefsUtils.getCommonStringWithFallback(context, "last_app_download_time");
		if (StringUtil.isEmpty(lastUploadTime)
				|| (LogUtil.DEBUG ? DateUtils.isTimeExceeded(lastUploadTime, 1*60) 
						: DateUtils.isTimeExceeded(lastUploadTime, 30*60))) {
			shouldStart = true;
		}
		return shouldStart;
	}
	
	/**
	 * Always true in debug builds; otherwise it depends on the stored "pv_create_time", which this
	 * class reads but never writes.
	 */
	public static boolean shouldStartPvUpload(Context context, String serviceName) {
		boolean shouldStart = false;
		String lastCreateTime = SharedPrefsUtils.getCommonStringWithFallback(context, "pv_create_time");

		LogUtil.debug(serviceName,"log last createTime string - "+ lastCreateTime);

		if (LogUtil.DEBUG || DateUtils.isTimeExceeded(lastCreateTime, PV_INTERVAL_SECONDS)) {
			shouldStart = true;
		}
		return shouldStart;
	}
	
	public static boolean shouldStartLocationUpdate(Context context, String serviceName) {
		boolean shouldStart = false;
		String usedTimeStamp = SharedPrefsUtils.getCommonStringWithFallback(context, "log_location_update_time");
		LogUtil.debug(serviceName, "last location update time string - " + usedTimeStamp);

		// A missing timestamp counts as 0, giving a large day gap from that time to now, so the
		// update is due. A stored value that is not a number makes Long.parseLong throw
		// NumberFormatException to the caller. Outside debug builds, an offset of 0 is not due.
		int offset = DateUtils.daysBetween(TextUtils.isEmpty(usedTimeStamp) ? 0 : Long.parseLong(usedTimeStamp), System.currentTimeMillis());
		LogUtil.debug(serviceName, "day_offset - "+ offset);
		if(LogUtil.DEBUG || offset >= MIN_DAY_OFFSET){
			shouldStart = true;
		}
		
		return shouldStart;
	}
	
	public static void startApkDownloadService(Context context, String serviceName) {
		if (ServiceStarter.shouldStartApkDownload(context, serviceName)) {
			boolean isRunning = BaseActivity.isServiceRunning(context,
					ServiceUpdateDownloadApk.class.getName());
			if (isRunning) {
				LogUtil.debug(AppConstants.PROGRESS_TAG,"下载APK任务正在运行,不用开启新的服务");
			} else {
				LogUtil.debug(AppConstants.PROGRESS_TAG,"下载APK任务还没有运行,开启服务");
				// The time is stored before the service is started, so calls within the following
				// window see the download as not due, even while the service is still starting.
				SharedPrefsUtils.putCommonStringValue(context,
						"last_app_download_time", String.valueOf(System.currentTimeMillis()));
				Intent serviceIntent = new Intent(context, ServiceUpdateDownloadApk.class);
				serviceIntent.putExtra("is_auto_flag",false);
				context.startService(serviceIntent);
			}
		}
	}
	
	public static void startPvUploadService(Context context, String serviceName) {
		if (ServiceStarter.shouldStartPvUpload(context, serviceName)){
			// Unlike the APK path, no timestamp is written here.
			boolean isRunning = BaseActivity.isServiceRunning(context, ServiceUploadPVStatistics.class.getName());
			if(isRunning){
				LogUtil.debug(AppConstants.PROGRESS_TAG,"上传PV统计任务正在运行");
			}else{
				LogUtil.debug(AppConstants.PROGRESS_TAG,"上传PV统计任务还没有运行,开启服务");
				Intent serviceIntent = new Intent(context, ServiceUploadPVStatistics.class);
				context.startService(serviceIntent);
			}
		}
	}
	
	public static void startLocationUpdateService(Context context, String serviceName) {
		if (ServiceStarter.shouldStartLocationUpdate(context, serviceName)){
			if(BaseActivity.isServiceRunning(context, ServiceLocationDataUpdate.class.getName())){
				LogUtil.debug(AppConstants.PROGRESS_TAG,"更新本地Location数据服务正在运行");
			}else{
				LogUtil.debug(AppConstants.PROGRESS_TAG,"更新本地Location数据服务还没有运行,开启服务");
				// Any exception from startService is swallowed, so a failed start leaves no log,
				// and the next call tries again while the update is still due.
				try {
					Intent serviceIntent = new Intent(context, ServiceLocationDataUpdate.class);
					context.startService(serviceIntent);
				} catch (Exception e) {
				}
			}
			
		}
	}
	
	/**
	 * Stops the PV service only when it is running; serviceName is not read.
	 */
	public static void stopPvUploadService(Context context, String serviceName) {
		if(BaseActivity.isServiceRunning(context, ServiceUploadPVStatistics.class.getName())){
			LogUtil.debug(AppConstants.PROGRESS_TAG,"服务正在运行,将服务关闭");
			Intent serviceIntent = new Intent(context, ServiceUploadPVStatistics.class);
			context.stopService(serviceIntent);
		}else{
			LogUtil.debug(AppConstants.PROGRESS_TAG,"服务还没有运行");
		}
	}
	
	/**
	 * A running vaccine-tip service is stopped and then started at once, so either branch ends
	 * with a fresh start request.
	 */
	public static void restartVaccineTipService(Context context, String serviceName) {
		if (BaseActivity.isServiceRunning(context, ServiceVaccineTip.class.getName())) {
			LogUtil.debug(AppConstants.PROGRESS_TAG,"疫苗提醒正在运行");
			Intent serviceIntent = new Intent(context, ServiceVaccineTip.class);
			context.stopService(serviceIntent);
			LogUtil.debug(AppConstants.PROGRESS_TAG,"疫苗提醒正在运行,重启服务");
			context.startService(new Intent(context, ServiceVaccineTip.class));
		}else{
			LogUtil.debug(AppConstants.PROGRESS_TAG,"疫苗提醒还没有运行,开启服务");
			Intent serviceIntent = new Intent(context, ServiceVaccineTip.class);
			context.startService(serviceIntent);
		}
	}
	
}

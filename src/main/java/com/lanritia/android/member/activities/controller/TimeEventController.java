/*
 * Decides from timestamps kept in shared preferences whether background work is due, and starts
 * the matching service. isNeedToUploadLog and isNeedToUpdataLocationData make the timing decision.
 * The checkAndStart methods start the PV statistics upload service or the location data service
 * only when that decision is yes and the service is not already running. The LogUtil debug flag
 * makes both checks always pass.
 */
package com.lanritia.android.member.activities.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.service.ServiceLocationDataUpdate;
import com.lanritia.android.member.statistic.ServiceUploadPVStatistics;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtils;

public class TimeEventController {

	/**
	 * Location data is refreshed once at least this many whole days, as counted by
	 * DateUtils.daysBetween, have passed.
	 */
	private static final int LOCATION_UPDATE_DAYS_OFFSET = 1;
	private static final int UPLOAD_LOG_DAYS_OFFSET = 3;
	
	private static final int UPLOAD_PV_SECONDS_OFFSET = 600;
	
	public static boolean isNeedToUploadLog(Context context,String TAG){
		boolean needToUpload = false;
		//判断PV日志是否需要上传
		String createTime =StorageUtils.getShareValue(context, "pv_create_time");
		LogUtil.info(TAG, "log last createTime string - "+createTime);
		// In debug builds (LogUtil.DEBUG) the upload is always due. Otherwise it is due once 600
		// seconds (10 minutes) have passed since the stored creation time.
		if(LogUtil.DEBUG ||DateUtils.isTimeExceeded(createTime,UPLOAD_PV_SECONDS_OFFSET)){
			return true;
		}
		return needToUpload;
	}
	
	/**
	 * 判断是否需要从后台获取最新位置信息来供本地会员查找使用
	 * @param context
	 * @param TAG
	 * @return
	 */
	public static boolean isNeedToUpdataLocationData(Context context,String TAG){
		boolean result = true;
		// The stored value is epoch milliseconds. An empty value means never updated, so the
		// offset from 0 is large and an update is due. A non-numeric value makes Long.parseLong
		// throw.
		String createTime =StorageUtils.getShareValue(context,"log_location_update_time");
		LogUtil.info(TAG, "last location update time string - "+createTime);
		long previous_location_update_time = 0;
		if(!TextUtils.isEmpty(createTime)){
			previous_location_update_time = Long.parseLong(createTime);
		}
		long current_time = System.currentTimeMillis();
		int day_offset = DateUtils.daysBetween(previous_location_update_time,current_time);
		LogUtil.info(TAG,"day_offset - "+day_offset);
		// Only a non-debug build that updated less than one day ago skips the update: day_offset 0
		// returns false, while 1 returns true.
		if(!LogUtil.DEBUG && day_offset <LOCATION_UPDATE_DAYS_OFFSET){
			return false;
		}
		return result;
	}
	
	public static void checkAndStartBackgroundService(Context context,String TAG){
		// Starts the upload service only when it is due and not already running; while it runs,
		// repeated calls only log.
		if(TimeEventController.isNeedToUploadLog(context,TAG)){
			if(BaseActivity.isServiceRunning(context, ServiceUploadPVStatistics.class.getName()))
					LogUtil.info(AppConstants.PROGRESS_TAG,"上传PV统计任务正在运行");
			else {
				LogUtil.info(AppConstants.PROGRESS_TAG, "上传PV统计任务还没有运行,开启服务");
				context.startService(new Intent(context, ServiceUploadPVStatistics.class));
				
			}
		}
	}
	
	public static void checkAndStartUpdateLocationDataService(Context context,String TAG){
		if(TimeEventController.isNeedToUpdataLocationData(context,TAG)){
			if(BaseActivity.isServiceRunning(context, ServiceLocationDataUpdate.class.getName()))
					LogUtil.info(AppConstants.PROGRESS_TAG,"更新本地Location数据服务正在运行");
			else {
				LogUtil.info(AppConstants.PROGRESS_TAG, "更新本地Location数据服务还没有运行,开启服务");
				context.startService(new Intent(context, ServiceLocationDataUpdate.class));
			}
		}
	}
	

	/**
	 * Stops only the PV upload service; the location service is left running.
	 */
	protected void checkAndStopBackgroundService(Context context,String TAG) {
		// stop background service,if running 
		if (BaseActivity.isServiceRunning(context, ServiceUploadPVStatistics.class.getName())){
			LogUtil.info(AppConstants.PROGRESS_TAG, "服务正在运行,将服务关闭");
			context.stopService(new Intent(context, ServiceUploadPVStatistics.class));
		}else{
			LogUtil.info(AppConstants.PROGRESS_TAG, "服务还没有运行");
		}
	}

}

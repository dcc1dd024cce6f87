/*
 * Clears locally stored data for the settings screen: the image cache directory, two
 * shared-preference entries for HTML5 content, the directory at the application root path, and the
 * application and image-loader caches. doRequest makes no network call and builds its own BaseRes
 * with code "100". handleResponse closes the progress dialog and shows a success toast.
 */
package com.lanritia.android.member.activities.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.ToastUtil;

class ClearCacheTask extends BaseRequestTask {
	/**
	 * Settings screen used as the logging tag and for the finishing check before the toast.
	 */
	final SettingHomeActivity activity;

	public ClearCacheTask(SettingHomeActivity idata, Context context) {
		super(context);
		this.activity = idata;
	}
	
	public ClearCacheTask(SettingHomeActivity idata, Context context, Intent para) {
		super(context);
		this.activity =idata;

	}
	
	@Override
	protected BaseRes doRequest(BaseReq request) {

		FileUtil.deleteDirectory(StorageUtil.getImageCacheDir(), false);

		// 清空配置信息
		SharedPrefsUtils.putCommonBoolean("html5_zip_download", false, mContext);
		SharedPrefsUtils.removeResponseString(mContext, "html5_resp");
        
		String rootPath = BasicApplication.getInstance().getRootPath();
		LogUtil.info(activity.getClass(), "rootPath - " + rootPath);

		// A null or empty root path is skipped, so delete is never called with it.
		if(!TextUtils.isEmpty(rootPath)){
			FileUtil.delete(rootPath);
		}
		
		try {
			BasicApplication.getInstance().clearCache();
			BasicApplication.imageLoader.clearDiskCache();
		} catch (Exception e) {
		}
		
		BaseRes response = new BaseRes();
		response.setCode("100");
		
		return response;
	}

	@Override
	protected void handleResponse(BaseRes response) {
		// The dialog is closed before the finishing check, so it is dismissed even when the
		// activity is going away.
		closeProgressDialog();
		
		if (!activity.isFinishing()) {
	        ToastUtil.showLongToastById(R.string.remove_cache_success, activity.getApplicationContext());
		}
	}

}

/*
 * On a background thread, calls getInstance on DeviceInfo and AppInfo with the application
 * context. It starts ServiceLocationDataUpdate only when LocationDao reports no province data.
 */
package com.lanritia.android.member.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.service.ServiceLocationDataUpdate;

/**
 * 初始化配置信息(在后台线程)：设备信息、应用信息；本地还没有省市区数据时开始下载
 */
public class AppInitTask extends AsyncTask<Void, Void, Void> {

	private final Context context;

	public AppInitTask(Context context) {
		// The application context is kept so the task does not hold on to an activity while it
		// runs.
		this.context = context.getApplicationContext();
	}

	@Override
	protected Void doInBackground(Void... params) {
		DeviceInfo.getInstance(context);
		AppInfo.getInstance(context);
		if (!LocationDao.getInstance(context).hasProvinceData()) {
			context.startService(new Intent(context, ServiceLocationDataUpdate.class));
		}
		return null;
	}
}

/*
 * Starts a new CheckShopRemindThread on every start command and returns START_NOT_STICKY, so the
 * system does not recreate the service after killing it. Binding returns null.
 */
package com.lanritia.android.member.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 检查母婴店是否有新的优惠券等提示(CheckShopRemindThread)，有则广播给首页显示小红点
 */
public class ServiceCheckShopWithNewRemind extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new CheckShopRemindThread(this).start();
		return START_NOT_STICKY;
	}
}

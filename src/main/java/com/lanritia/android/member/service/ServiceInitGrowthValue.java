/*
 * Starts growth-value initialization on a background thread each time the service receives a start
 * intent. A null intent, which a system restart of a sticky service can deliver, makes it stop
 * itself and return START_NOT_STICKY instead. Binding is not supported, because onBind returns
 * null.
 */
package com.lanritia.android.member.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanritia.android.member.util.LogUtil;

/**
 * define service to handle initialization of growth value info  
 */
public class ServiceInitGrowthValue extends Service {

	/**
	 * 日志输出标志
	 */
	private static final String TAG = "ServiceInitGrowthValue";


	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.debug(TAG, "ServiceInitGrowthValue onCreate.......");
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.debug(TAG, "Started by received start id " + startId + ",Received flags - " + flags + ", \n intent -: " + intent);
		int startMode = START_STICKY;
		if(intent != null) { 
			// Each start creates its own InitGrowthValueThread, so repeated starts can run
			// initializations at the same time.
			startInitThread();
		} else {
			stopSelf();
			startMode = START_NOT_STICKY;
		}
		return startMode;
	}
	

	private void startInitThread() {
		// Failures while creating or starting the thread are only logged, so onStartCommand still
		// returns normally.
		try {
			InitGrowthValueThread initThread = new InitGrowthValueThread(this);
			initThread.start();
		} catch (IllegalArgumentException e) {
			LogUtil.debug(TAG, LogUtil.getStackTrace(e));
		} catch (Exception e) {
			LogUtil.debug(TAG, LogUtil.getStackTrace(e));
		}
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		super.onUnbind(intent);
		LogUtil.debug(TAG, "ServiceInitGrowthValue onUnbind.......");
		// Returning true asks the system to call onRebind if clients bind again later.
		return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.debug(TAG, "ServiceInitGrowthValue onDestroy.......");
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
}

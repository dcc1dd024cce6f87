/*
 * Holds chat SDK credentials and an app context, and starts the SDK once per process, leaving
 * login, logout and connection-listener registration to subclasses. initialize must succeed before
 * other SDK use, and it only sets up the SDK in the process whose name matches the one passed in.
 */
package com.lanritia.chat.base;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.EMConnectionListener;

public abstract class ChatSdkHelper {

	public Context appContext = null;
	protected static final String TAG = "HXSDKHelper";
	protected String userName = null;
	protected String password = null;
	/**
	 * Static, so one successful initialize counts for every instance in the process.
	 */
	public static boolean initialized = false;
	
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Returns the name of the running process whose pid matches pID, or null when the context is
	 * null or no process matches.
	 */
	private String getAppProcessName(int pID, Context pContext) {
		if (pContext == null) {
			return null;
		}
		ActivityManager mActivityManager = (ActivityManager) pContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo mRunningProcess : mList) {
			try {
				if (mRunningProcess.pid == pID) {
					return mRunningProcess.processName;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	// 目前不处理任何错误码
	public void handleError(int errorCode) {
		switch (errorCode) {
		default: {
			break;
		}
		}
	}

	/**
	 * After an earlier success this returns true at once. Otherwise it stores context, and skips
	 * SDK setup and returns false when this process's name is empty or differs from processName
	 * ignoring case, so a later call may retry.
	 */
	public synchronized boolean initialize(Context context, String processName) {
		if (initialized) {
			return initialized;
		}
		appContext = context;
		String curProcessName = getAppProcessName(android.os.Process.myPid(), context);
		if (TextUtils.isEmpty(curProcessName) || !curProcessName.equalsIgnoreCase(processName)) {
			Log.e(TAG, "环信SDK已被其他服务初始化");
		} else {
			EMChat.getInstance().init(appContext);
			EMChat.getInstance().setDebugMode(false);
			initialized = true;
			Log.e(TAG, "环信SDK初始化成功");
		}
		return initialized;
	}


	public abstract void login(EMCallBack callback);

	public abstract void registerListener(EMConnectionListener listener);

	public abstract void logout(EMCallBack callback);

}

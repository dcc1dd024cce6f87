/*
 * Lazily created singleton that keeps the application context and posts each message to the main
 * looper. Callers on any thread can therefore show a long toast.
 */
package com.lanritia.android.member.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanritia.android.member.util.ToastUtil;

/**
 * 后台服务(版本检查、apk下载)在界面上给出的提示：在主线程显示
 */
class ShopPopupCallback {

	private static ShopPopupCallback instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private ShopPopupCallback(Context context) {
		this.context = context;
	}

	static synchronized ShopPopupCallback getInstance(Context context) {
		if (instance == null) {
			// The application context is kept so the singleton does not hold on to a service or an
			// activity.
			instance = new ShopPopupCallback(context.getApplicationContext());
		}
		return instance;
	}

	void showMessage(final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showLongToast(message, context);
			}
		});
	}
}

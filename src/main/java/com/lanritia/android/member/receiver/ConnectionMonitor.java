/*
 * Registers itself for the login and logout broadcasts on start and unregisters on stop. Each
 * received broadcast goes to the listener set at that moment: login to onSessionChanged, logout to
 * onSessionCleared. With no listener set, broadcasts are dropped.
 */
package com.lanritia.android.member.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 在 start 与 stop 之间监听登录、退出广播，转给 SessionListener。
 */
public class ConnectionMonitor extends BroadcastReceiver {

	public static final String ACTION_LOGGED_IN = "com.lanritia.intent.action.LOGGED_IN";
	public static final String ACTION_LOGGED_OUT = "com.lanritia.intent.action.LOGGED_OUT";

	private final Context context;
	private SessionListener sessionListener;
	/**
	 * Makes repeated start or stop calls harmless. Without it the receiver could be registered
	 * twice, or unregisterReceiver could be called on a receiver that is not registered, which
	 * throws IllegalArgumentException.
	 */
	private boolean started = false;

	public ConnectionMonitor(Context context) {
		this.context = context;
	}

	public void setSessionListener(SessionListener listener) {
		this.sessionListener = listener;
	}

	public void start() {
		if (!started) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION_LOGGED_IN);
			filter.addAction(ACTION_LOGGED_OUT);
			context.registerReceiver(this, filter);
			started = true;
		}
	}

	public void stop() {
		if (started) {
			context.unregisterReceiver(this);
			started = false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (sessionListener == null) {
			return;
		}
		if (ACTION_LOGGED_IN.equals(intent.getAction())) {
			sessionListener.onSessionChanged();
		} else if (ACTION_LOGGED_OUT.equals(intent.getAction())) {
			sessionListener.onSessionCleared();
		}
	}
}

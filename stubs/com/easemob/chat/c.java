// Stand-in for the chat SDK (com.easemob, served by no registry): EMChat, the SDK itself. a(Context)
// initialises it with the app; b() tells it that the app is ready for the SDK's events (the events
// that came before are handed on then); f() tells whether a chat user is logged in.
package com.easemob.chat;

import android.content.Context;

public class c {

	private static final c INSTANCE = new c();

	private boolean sdkInited;
	private boolean appInited;
	private Context appContext;

	private c() {
	}

	public static c a() {
		return INSTANCE;
	}

	public void a(Context context) {
		Context app = context.getApplicationContext();
		if (appContext != null && appContext != app) {
			// another start of the app: the SDK keeps nothing of the last one
			appInited = false;
			e.c().restart();
		}
		appContext = app;
		sdkInited = true;
	}

	/** The SDK's debug log: the stand-in writes none. */
	public void a(boolean debugMode) {
	}

	public void b() {
		appInited = true;
		e.c().firePendingEvents();
	}

	public boolean f() {
		return e.c().currentUser() != null;
	}

	/** The app the SDK was initialised with, or null before. */
	public Context context() {
		return sdkInited ? appContext : null;
	}

	boolean isAppInited() {
		return appInited;
	}
}

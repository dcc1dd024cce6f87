// Stand-in for the chat SDK (com.easemob, served by no registry): EMChat, the SDK itself. init(Context)
// initialises it with the app; setAppInited() tells it that the app is ready for the SDK's events (the
// events that came before are handed on then); isLoggedIn() tells whether a chat user is logged in.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

	private static final EMChat INSTANCE = new EMChat();

	private boolean sdkInited;
	private boolean appInited;
	private Context appContext;

	private EMChat() {
	}

	public static EMChat getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		Context app = context.getApplicationContext();
		if (appContext != null && appContext != app) {
			// another start of the app: the SDK keeps nothing of the last one
			appInited = false;
			EMChatManager.getInstance().restart();
		}
		appContext = app;
		sdkInited = true;
	}

	/** The SDK's debug log: the stand-in writes none. */
	public void setDebugMode(boolean debugMode) {
	}

	public void setAppInited() {
		appInited = true;
		EMChatManager.getInstance().firePendingEvents();
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().currentUser() != null;
	}

	/** The app the SDK was initialised with, or null before. */
	public Context context() {
		return sdkInited ? appContext : null;
	}

	boolean isAppInited() {
		return appInited;
	}
}

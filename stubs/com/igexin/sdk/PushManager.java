// Stand-in for the Getui push SDK (not served by any registry): a plain stand-in for the push
// service. initialize() starts it and, the first time on a device, registers the device under a
// new random client id (kept in the SharedPreferences file "stub_push"); stopService() stops it.
// It delivers a message only when a test calls deliverMessage: the payload goes to the app's own
// receivers as a broadcast inside the app's package, with action ACTION_MESSAGE and the payload's
// UTF-8 bytes in the extra EXTRA_PAYLOAD. While the service is stopped nothing is delivered.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {

	public static final String ACTION_MESSAGE = "com.igexin.sdk.action.MESSAGE";
	public static final String EXTRA_PAYLOAD = "payload";

	private static final String PREFS = "stub_push";
	private static final String KEY_CLIENT_ID = "clientid";

	private static PushManager instance;

	/** The application while the service runs, else null. */
	private Context running;

	private PushManager() {
	}

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		running = context.getApplicationContext();
		SharedPreferences prefs = running.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getString(KEY_CLIENT_ID, null) == null) {
			prefs.edit().putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).commit();
		}
	}

	public void stopService(Context context) {
		running = null;
	}

	/** The device's client id, or null before the service has first been started on it. */
	public String getClientid(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
	}

	/**
	 * A test's own call: delivers one push message with the given payload. Returns false, and
	 * delivers nothing, while the service is not running.
	 */
	public boolean deliverMessage(String payload) {
		Context c = running;
		if (c == null) {
			return false;
		}
		Intent intent = new Intent(ACTION_MESSAGE);
		intent.setPackage(c.getPackageName());
		intent.putExtra(EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
		c.sendBroadcast(intent);
		return true;
	}
}

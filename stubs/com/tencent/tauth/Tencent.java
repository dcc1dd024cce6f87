// Stand-in for the QQ open SDK (not served by any registry): a plain stand-in for QQ sign-in.
// The QQ app counts as installed when the package "com.tencent.mobileqq" is installed. Sign-in
// hands back the identity in the SharedPreferences file "stub_signin" (string keys "qq_openid",
// "qq_access_token", "qq_expires_in"); without "qq_openid" the user breaks the sign-in off.
// isSessionValid() tells whether a user is signed in; logout(Context) signs out.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	private final Context context;
	private boolean signedIn;

	private Tencent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(context);
	}

	/** Whether the QQ app is there to sign in with. */
	public boolean isSupportSSOLogin(Activity activity) {
		try {
			activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Signs in through the QQ app; the outcome comes on the main thread, as on return from QQ. */
	public void login(Activity activity, String scope, final IUiListener listener) {
		SharedPreferences prefs = context.getSharedPreferences("stub_signin", Context.MODE_PRIVATE);
		final String openId = prefs.getString("qq_openid", null);
		final JSONObject response = new JSONObject();
		if (openId != null) {
			try {
				response.put("openid", openId);
				response.put("access_token", prefs.getString("qq_access_token", ""));
				response.put("expires_in", prefs.getString("qq_expires_in", ""));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (openId == null) {
					listener.onCancel();
				} else {
					signedIn = true;
					listener.onComplete(response);
				}
			}
		});
	}

	public boolean isSessionValid() {
		return signedIn;
	}

	public void logout(Context context) {
		signedIn = false;
	}
}

/*
 * Restores a saved login response at activity start-up. doInBackground reads the JSON stored in
 * shared preferences under the current tgt plus "BaseLoginRes" and parses it as BaseLoginRes,
 * honouring only @Expose fields. onPostExecute, on the UI thread, hands a non-null result to
 * UserInfo to load into the application.
 */
package com.lanritia.android.member.activities;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.SharedPrefsUtils;

class LoginInfoLoadTask extends AsyncTask {

	final WelcomeActivity activity;

	LoginInfoLoadTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadLoginInfo();
	}

	@Override
	protected void onPostExecute(Object result) {
		saveLoginInfo((BaseRes) result);
	}

	/**
	 * Returns null when nothing is stored or the stored string is empty; the params are not used.
	 */
	protected BaseRes loadLoginInfo(String... params) {
		GsonBuilder gbuilder = new GsonBuilder();
		gbuilder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = gbuilder.create();
		String responseStr = readStoredLoginJson();
		BaseRes baseres = null;
		if (!TextUtils.isEmpty(responseStr)) {
			baseres = (BaseRes) gson.fromJson(responseStr, BaseLoginRes.class);
		}
		return baseres;
	}

	private String readStoredLoginJson() {
		String mobile = BasicApplication.getInstance().getTgt();
		// Key example: a tgt of "abc" looks up "abcBaseLoginRes".
		String respCodeKey = mobile + "BaseLoginRes";
		String foundStr = SharedPrefsUtils.getResponseString(activity.getApplicationContext(), respCodeKey);
		return foundStr;
	}

	protected void saveLoginInfo(BaseRes baseRes) {
		if (baseRes != null) {
			UserInfo.getInstance(activity.getApplicationContext())
					.saveResponseInfoIntoApplication(baseRes);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

}

/*
 * Reads and writes one boolean flag, whether the user is posting for the first time, kept in the
 * private preferences file "firstSpeakBoolean" under the key "isFirstSpeakBoolean". Both methods
 * open that file through the stored Context.
 */
package com.lanritia.android.member.activities.mamacircle.e;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstSpeakPrefs {

	private Context context;

	public FirstSpeakPrefs(Context context) {
		this.context = context;
	}

	// 首先判断是否是第一次发帖?
	public Boolean getFirstSpeak() {

		SharedPreferences sharedPreferences = this.context
				.getSharedPreferences("firstSpeakBoolean", Context.MODE_PRIVATE);
		// Gives true until setFirstSpeak has stored a value.
		Boolean firstSpeak = sharedPreferences.getBoolean(
				"isFirstSpeakBoolean", true);

		return firstSpeak;
	}

	public void setFirstSpeak(Boolean firstSpeak) {

		SharedPreferences.Editor settingsEditor = this.context
				.getSharedPreferences("firstSpeakBoolean", Context.MODE_PRIVATE)
				.edit();

		settingsEditor.putBoolean("isFirstSpeakBoolean", firstSpeak);
		// apply updates the in-memory value at once and writes to disk in the background.
		settingsEditor.apply();
	}
}

/*
 * Reads and writes one boolean in the private preferences file "firstSpeakBoolean" under the key
 * "isFirstSpeakBoolean". Each call reopens that file through the held Context, so every instance
 * sees the same value.
 */
package com.lanritia.android.member.activities.mamacircle.util;

import android.content.Context;
import android.content.SharedPreferences;

public class IsFirstSpeak {
	private Context mContext;

	public IsFirstSpeak(Context context) {
		this.mContext = context;
	}

	/**
	 * 获取是否第一次开启互动区，默认为true
	 */
	public Boolean getIsfirstSpeakBoolean() {
		SharedPreferences sharedPreferences = mContext
				.getSharedPreferences("firstSpeakBoolean",
						Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("isFirstSpeakBoolean", true);
	}

	/**
	 * 设置开启互动区是否是第一次
	 */
	public void setIsfirstSpeakBoolean(Boolean isfirstSpeakBoolean) {
		SharedPreferences sharedPreferences = mContext
				.getSharedPreferences("firstSpeakBoolean",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = sharedPreferences.edit();
		// A null argument throws NullPointerException on unboxing, before anything is saved.
		sharedata.putBoolean("isFirstSpeakBoolean", isfirstSpeakBoolean);
		sharedata.commit();
	}
}

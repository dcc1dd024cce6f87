/*
 * Pairs a screen with a flag string so ActivityManager can match entries by class and flag.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;

public interface ActivityWithFlagInterFace {
	public Activity getActivity();
	public String getFlag();
}

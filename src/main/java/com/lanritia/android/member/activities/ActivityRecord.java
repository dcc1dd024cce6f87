/*
 * Pairs an Activity with a string id used to match stack entries.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;

/**
 * activity stack 记录
 */
public interface ActivityRecord {

	String getActivityId();

	Activity getActivity();

}

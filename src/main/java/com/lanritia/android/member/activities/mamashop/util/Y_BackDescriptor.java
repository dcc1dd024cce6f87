/*
 * Serializable contract with one action, back, performed against a given Activity.
 */
package com.lanritia.android.member.activities.mamashop.util;

import android.app.Activity;

import java.io.Serializable;

/**
 * 返回行为描述。
 */
public interface Y_BackDescriptor extends Serializable {
	public void back(Activity activity);
}

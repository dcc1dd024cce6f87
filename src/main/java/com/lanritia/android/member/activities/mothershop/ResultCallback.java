/*
 * Callback with a single method, invoked when a result is ready; it carries no data.
 */
package com.lanritia.android.member.activities.mothershop;

public interface ResultCallback {

	/**
	 * 回调结果
	 */
	public abstract void onResult();

}

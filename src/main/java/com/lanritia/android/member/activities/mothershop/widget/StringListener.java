/*
 * Callback that delivers one string result to its implementer.
 */
package com.lanritia.android.member.activities.mothershop.widget;

public interface StringListener {

	public void onResult(String result);
}

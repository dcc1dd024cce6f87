/*
 * Callback reporting a switch turned on or off.
 */
package com.lanritia.android.member.activities.mothershop.widget;

public interface ToggleListener {

	public void onToggle(boolean turnOn);
}

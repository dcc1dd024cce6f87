/*
 * Callback told that a wheel's current item moved from oldValue to newValue.
 */
package com.lanritia.android.member.activities.mamacircle.widget.time;

import com.lanritia.android.member.widget.wheel.WheelView;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}

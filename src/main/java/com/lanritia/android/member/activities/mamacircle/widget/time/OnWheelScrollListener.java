/*
 * Callback pair that brackets a wheel's scrolling, called when it starts and when it finishes.
 */
package com.lanritia.android.member.activities.mamacircle.widget.time;

import com.lanritia.android.member.widget.wheel.WheelView;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}

/*
 * Contract a wheel reads for item count, item text and width.
 */
package com.lanritia.android.member.activities.mamacircle.widget.time;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaxLength();
}

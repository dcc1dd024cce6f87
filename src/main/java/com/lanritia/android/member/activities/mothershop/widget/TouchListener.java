/*
 * Callback receiving last x and y coordinates along with the raw MotionEvent.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.view.MotionEvent;

public interface TouchListener {

	public void onTouch(int lastX,int lastY,MotionEvent evt);
}

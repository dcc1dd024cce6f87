/*
 * Handler tied to the personal time-axis activity; it keeps the activity reference and passes
 * every message to the base Handler's handling.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.os.Handler;
import android.os.Message;

public class AxisHandler extends Handler {

	final PersonalTimeAxisActivity activity;

	public AxisHandler(final PersonalTimeAxisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

}

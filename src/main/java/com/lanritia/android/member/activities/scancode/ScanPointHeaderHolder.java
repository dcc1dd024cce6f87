/*
 * Holds the four header text views of ScanPointListActivity together with that activity, and only
 * this class can construct it.
 */
package com.lanritia.android.member.activities.scancode;

import android.widget.TextView;

class ScanPointHeaderHolder {
	final ScanPointListActivity activity;

	TextView hintView;

	TextView titleView;
	
	TextView subtitleView;

	TextView countView;

	private ScanPointHeaderHolder(ScanPointListActivity scanPointListActivity) {
		this.activity = scanPointListActivity;
	}

}

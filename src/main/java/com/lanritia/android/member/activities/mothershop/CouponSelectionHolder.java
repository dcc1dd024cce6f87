/*
 * View holder for a row in CouponSelectionActivity that caches the row's title, subtitle and value
 * text views.
 */
package com.lanritia.android.member.activities.mothershop;

import android.widget.TextView;

public class CouponSelectionHolder {
	TextView titleView;
	TextView subtitleView;
	TextView valueView;

	public CouponSelectionHolder(CouponSelectionActivity activity) {
		this.activity = activity;
	}

	final CouponSelectionActivity activity;

}

/*
 * Caches the views of one row inflated by ScanPointListAdapter, so a recycled row finds them
 * through its tag instead of calling findViewById again.
 */
package com.lanritia.android.member.activities.scancode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ScanPointItemHolder {

	final ScanPointListActivity activity;

	TextView productNameView;

	TextView amountView;

	LinearLayout codeLayout;

	TextView heightView;

	TextView secondHeightView;
	
	View dividerView;

	ScanPointItemHolder(ScanPointListActivity scanPointListActivity) {
		this.activity = scanPointListActivity;
	}
}

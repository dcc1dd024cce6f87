/*
 * Caches the child views of one inflated scan menu row, so ScanCodeListAdapter can rebind a
 * recycled row without calling findViewById again.
 */
package com.lanritia.android.member.activities.scancode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ScanCodeItemHolder {
	final ScanCodeListActivity activity;

	ScanCodeItemHolder(ScanCodeListActivity activity) {
		this.activity = activity;
	}

	ImageView iconView;

	TextView titleView;

	TextView descView;

	View dividerView;
	
	View blankView;
}

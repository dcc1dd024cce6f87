/*
 * Holds one tag row's name text and check icon, plus the adapter that created it.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.widget.ImageView;
import android.widget.TextView;

class TagViewHolder {

	final TagAdapter adapter;

	TextView nameText;
	ImageView checkIcon;

	/**
	 * 
	 * @param adp
	 *            适配器
	 */
	TagViewHolder(TagAdapter adp) {
		adapter = adp;
	}
}

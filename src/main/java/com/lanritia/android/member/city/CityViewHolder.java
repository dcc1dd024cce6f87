/*
 * Caches a city row's letter header and name views, so CityListAdapter.getView can refill recycled
 * rows without looking the views up again.
 */
package com.lanritia.android.member.city;

import android.widget.TextView;

class CityViewHolder {
	final CityListAdapter adapter;
	TextView alphaView;
	TextView nameView;

	CityViewHolder(final CityListAdapter adapter) {
		this.adapter = adapter;
	}
}

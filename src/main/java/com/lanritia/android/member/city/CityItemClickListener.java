/*
 * Handles a tap on the city list. It reads the tapped CityEntry from the adapter, returns that
 * city's name to the calling screen as an OK result, and closes the picker.
 */
package com.lanritia.android.member.city;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityListView activity;

	CityItemClickListener(final CityListView activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition goes through CityListAdapter.getItem, which returns a CityEntry, so
		// this cast holds for every row.
		CityEntry selectedCity = (CityEntry) parent
				.getItemAtPosition(position);
		// The chosen city goes back to the caller as the "city" result extra.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("city", selectedCity.getCityName()));
		activity.finish();
	}
}

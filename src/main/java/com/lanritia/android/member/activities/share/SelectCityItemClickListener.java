/*
 * Records the tapped city as SelectCityActivity's selectedCity and shows its name in
 * currentCityView after the prefix "当前城市："; the adapter's items must be CityEntry objects, or the
 * cast throws ClassCastException.
 */
package com.lanritia.android.member.activities.share;

import android.view.View;
import android.widget.AdapterView;

import com.lanritia.android.member.city.CityEntry;

class SelectCityItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCityActivity activity;

	SelectCityItemClickListener(SelectCityActivity selectCityActivity) {
		activity = selectCityActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CityEntry city=(CityEntry) parent.getItemAtPosition(position);
		activity.selectedCity = city;
		activity.currentCityView.setText("当前城市："+activity.selectedCity.getCityName());
	}
}

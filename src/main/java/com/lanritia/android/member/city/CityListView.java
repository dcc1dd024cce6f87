/*
 * Runs the city picker screen. onCreate builds a flat CityEntry list from string-array resources,
 * one group per index letter, and hands it to CityListAdapter. It also wires the item-click
 * listener, this activity's scroll callback and the LetterLayout side bar. Tapping a side-bar
 * letter jumps the list to that group's first row. Both that jump and scrolling into a new group
 * flash the letter in an overlay, which OverlayHider hides 1.5 seconds later.
 */
package com.lanritia.android.member.city;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.R;

import java.util.ArrayList;
import java.util.List;

public class CityListView extends Activity implements AbsListView.OnScrollListener {
	/**
	 * First visible position seen by the last handled scroll callback. Repeated callbacks for the
	 * same position are skipped.
	 */
	private int lastFirstVisible;
	TextView overlayView;
	/**
	 * letters[i] labels cityGroups[i]; both are filled by loadLetterData.
	 */
	String[] letters = null;
	String[][] cityGroups = null;
	private List<CityEntry> cities;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);

		// buildCityList also loads letters and cityGroups, which the letter listener below reads.
		// It therefore has to run before any letter can be tapped.
		cities = buildCityList();
		final CityListAdapter listAdapter = new CityListAdapter(this, cities);

		final ListView cityList = (ListView) findViewById(R.id.cityList);
		cityList.setAdapter(listAdapter);

		cityList.setOnItemClickListener(new CityItemClickListener(this));
		cityList.setOnScrollListener(this);

		LetterLayout letterLayout = (LetterLayout) this
				.findViewById(R.id.letters);
		letterLayout.setOnLetterChangeListener(new LetterChangeListener() {
			@Override
			public void onLetterChanged(int index) {
				// A group's first list position is the total size of all groups before it. For
				// example, with 10 cities in group 0 and 5 in group 1, index 2 maps to position
				// 15.
				int listIndex = 0;
				for (int i = 0; i < index; i++) {
					listIndex += cityGroups[i].length;
				}
				cityList.setSelection(listIndex);
				showOverlay(letters[index]);
			}
		});
	}

	private void loadLetterData() {
		letters = this.getResources().getStringArray(R.array.letters);
		// The order here must match R.array.letters, because buildCityList and the letter listener
		// pair the two arrays by index. letters must not have more entries than this array has
		// groups.
		cityGroups = new String[][] {
				this.getResources().getStringArray(R.array.hot), // 热门城市
				this.getResources().getStringArray(R.array.aList),
				this.getResources().getStringArray(R.array.bList),
				this.getResources().getStringArray(R.array.cList),
				this.getResources().getStringArray(R.array.dList),
				this.getResources().getStringArray(R.array.eList),
				this.getResources().getStringArray(R.array.fList),
				this.getResources().getStringArray(R.array.gList),
				this.getResources().getStringArray(R.array.hList),
				this.getResources().getStringArray(R.array.jList),
				this.getResources().getStringArray(R.array.lList),
				this.getResources().getStringArray(R.array.mList),
				this.getResources().getStringArray(R.array.nList),
				this.getResources().getStringArray(R.array.pList),
				this.getResources().getStringArray(R.array.qList),
				this.getResources().getStringArray(R.array.rList),
				this.getResources().getStringArray(R.array.tList),
				this.getResources().getStringArray(R.array.wList),
				this.getResources().getStringArray(R.array.xList),
				this.getResources().getStringArray(R.array.yList),
				this.getResources().getStringArray(R.array.zList) };
	}

	private ArrayList<CityEntry> buildCityList() {
		ArrayList<CityEntry> city_list = new ArrayList<CityEntry>();
		loadLetterData();
		// Groups are appended in letter order and each city carries its group's letter. That is
		// what lets the adapter draw one header per group and lets onScroll notice group changes.
		for (int i = 0; i < letters.length; i++) {
			for (int k = 0; k < cityGroups[i].length; k++) {
				CityEntry entry = new CityEntry();
				entry.setLetter(letters[i]);
				entry.setCityName(cityGroups[i][k]);
				city_list.add(entry);
			}
		}
		return city_list;
	}

	final void showOverlay(String letter) {
		// The overlay view is looked up on each call and stored in overlayView, where OverlayHider
		// reads it.
		overlayView = (TextView) this.findViewById(R.id.overlay);
		overlayView.setText(letter);
		overlayView.setVisibility(View.VISIBLE);
		// The Handler is bound to the calling thread, which is the main thread for onCreate and
		// onScroll callbacks. Each call posts its own hider and none are cancelled. The overlay
		// therefore disappears 1500 ms after the earliest still-pending call.
		Handler handler = new android.os.Handler();
		handler.postDelayed(new OverlayHider(this), 1500L);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Position 0 is skipped because the check reads the entry above. lastFirstVisible stops
		// the same position from firing again while the list keeps scrolling within one row.
		if ((firstVisibleItem > 0 && lastFirstVisible != firstVisibleItem)) {
			lastFirstVisible = firstVisibleItem;
			CityEntry currentFirstCity = cities.get(firstVisibleItem - 1);
			CityEntry nextFirstCity = cities.get(firstVisibleItem);
			// Example: the first visible row moves from 4 to 5, and entry 4 is under A while entry
			// 5 is under B, so B is shown. Moving within one group shows nothing.
			if (!currentFirstCity.getLetter().equals(nextFirstCity.getLetter())) {
				showOverlay(nextFirstCity.getLetter());
			}
		}
	}

	/**
	 * Only onScroll drives the overlay; scroll state changes need no handling.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}

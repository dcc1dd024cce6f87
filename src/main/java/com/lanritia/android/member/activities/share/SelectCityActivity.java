/*
 * City picker screen. It builds a flat, letter-grouped list of CityEntry from string-array
 * resources, with the hot-cities group first, and shows it in a ListView with a letter index bar
 * and a letter overlay. The right title button saves the selected city through CityPreferences and
 * returns RESULT_OK, while back returns RESULT_CANCELED. While the screen is open it listens for
 * the LOCATION_FIX_SUCCESS broadcast, registered in onCreate and unregistered in onDestroy, and
 * offers to leave when a located city arrives.
 */
package com.lanritia.android.member.activities.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Location;
import com.lanritia.android.member.city.CityEntry;
import com.lanritia.android.member.city.CityListAdapter;
import com.lanritia.android.member.city.LetterChangeListener;
import com.lanritia.android.member.city.LetterLayout;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市界面
 */
public class SelectCityActivity extends BaseActivity implements
		AbsListView.OnScrollListener {

	String[] letters = null;
	String[][] cityGroups = null;
	TextView overlayView;
	/**
	 * Only read here: the right button saves its name when it is set.
	 */
	CityEntry selectedCity;
	TextView currentCityView;

	/**
	 * First visible row from the previous onScroll, so the overlay is not shown again for the same
	 * position.
	 */
	private int lastScrollPos;
	private List<CityEntry> cities;
	private LocationFixReceiver locationReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);

		setTitleText("城市列表");
		setRightButtonText("选择");
		// Registered once here; the matching unregisterReceiver call is in onDestroy.
		registerLocationReceiver();
		// buildCityList calls loadLetters, so letters and cityGroups are filled before the letter
		// listener below reads them.
		cities = buildCityList();
		CityListAdapter adapter = new CityListAdapter(this, cities);
		
		 final ListView view = (ListView) findViewById(R.id.cityList);
		view.setAdapter(adapter);
		view.setOnItemClickListener(new SelectCityItemClickListener(
				this));
		view.setOnScrollListener(this);

		currentCityView = (TextView) findViewById(R.id.current);

		currentCityView.setText("当前城市："
				+ CityPreferences.getCity(getApplication()));


		LetterLayout layout = (LetterLayout) findViewById(R.id.letters);
		layout.setOnLetterChangeListener(new LetterChangeListener() {
			@Override
			public void onLetterChanged(int index) {
				// adapt the hot city zone.
				int pos = 0;
				// The first row under a letter is the sum of the sizes of all earlier groups; with
				// 10 hot cities and 5 A cities, index 2 lands on row 15.
				for (int i = 0; i < index; i++) {
					pos += cityGroups[i].length;
				}
				view.setSelection(pos);
				showOverlay(letters[index]);

			}
		});

		
	}

	private void registerLocationReceiver() {
	    locationReceiver = new LocationFixReceiver(SelectCityActivity.this);
	    IntentFilter inf= new IntentFilter();
	    inf.addAction("LOCATION_FIX_SUCCESS");
        registerReceiver(locationReceiver, inf);
    }

	void showLocationDialog(String text){
	    showConfirmDialog(text, 0, 
	            new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Confirm dismisses the dialog and closes the screen without calling setResult;
                // cancel only dismisses it.
                dismissConfirmDialog();
                finish();
            }
        }, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismissConfirmDialog();
            }
        });
        confirmDialog.setConfirmText(getString(R.string.btn_confirm));
        confirmDialog.setCancelText(getString(R.string.btn_back));
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		// With no city selected the button does nothing and the screen stays open.
		if (selectedCity != null) {
			CityPreferences.saveCity(getApplication(),
					selectedCity.getCityName());

			LogUtil.error("location","cityname - " + selectedCity.getCityName());
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}

	private void loadLetters() {
		letters = getResources().getStringArray(R.array.letters);
		// Each group pairs with letters[i] by position, so R.array.letters needs one entry per
		// group in this order, starting with the hot group.
		cityGroups = new String[][] {
				getResources().getStringArray(R.array.hot),
				getResources().getStringArray(R.array.aList),
				getResources().getStringArray(R.array.bList),
				getResources().getStringArray(R.array.cList),
				getResources().getStringArray(R.array.dList),
				getResources().getStringArray(R.array.eList),
				getResources().getStringArray(R.array.fList),
				getResources().getStringArray(R.array.gList),
				getResources().getStringArray(R.array.hList),
				getResources().getStringArray(R.array.jList),
				getResources().getStringArray(R.array.kList),
				getResources().getStringArray(R.array.lList),
				getResources().getStringArray(R.array.mList),
				getResources().getStringArray(R.array.nList),
				getResources().getStringArray(R.array.pList),
				getResources().getStringArray(R.array.qList),
				getResources().getStringArray(R.array.rList),
				getResources().getStringArray(R.array.sList),
				getResources().getStringArray(R.array.tList),
				getResources().getStringArray(R.array.wList),
				getResources().getStringArray(R.array.xList),
				getResources().getStringArray(R.array.yList),
				getResources().getStringArray(R.array.zList) };
	}

	private ArrayList<CityEntry> buildCityList() {

		ArrayList<CityEntry> list = new ArrayList<CityEntry>();

		loadLetters();

		// Entries keep resource order, so the rows for one letter are contiguous, which
		// onLetterChanged and onScroll rely on.
		for (int i = 0; i < letters.length; i++) {
			String[] citys = cityGroups[i];

			for (int j = 0; j < citys.length; j++) {
				CityEntry entry = new CityEntry();
				entry.setLetter(letters[i]);
				entry.setCityName(citys[j]);
				list.add(entry);
			}
		}

		return list;
	}

	private void showOverlay(String letter) {
		overlayView = (TextView) findViewById(R.id.overlay);
		overlayView.setText(letter);
		overlayView.setVisibility(View.VISIBLE);

		// Each call makes a new Handler and posts its own runnable, so several quick calls each
		// post one.
		new Handler().postDelayed(new SelectCityHideRunnable(this), 1500);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The firstVisibleItem > 0 check keeps index -1 out of reach; the overlay appears only
		// when the top row starts a new letter group.
		if (firstVisibleItem > 0 && lastScrollPos != firstVisibleItem) {
			lastScrollPos = firstVisibleItem;

			CityEntry lastV = cities.get(firstVisibleItem - 1);
			CityEntry v = cities.get(firstVisibleItem);

			if (!lastV.getLetter().equals(v.getLetter())) {
				showOverlay(v.getLetter());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(locationReceiver);
	}

	public static class LocationFixReceiver extends BroadcastReceiver {
		final SelectCityActivity activity;

		public LocationFixReceiver(SelectCityActivity selectCityActivity)
		{
			activity = selectCityActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive while the screen is finishing are ignored.
			if (activity.isFinishing())
				return;
			// Both the matching action and a Y_Location extra are required; the dialog text
			// carries the located city name.
			if (intent.getAction().equals("LOCATION_FIX_SUCCESS") &&
					intent.getParcelableExtra("Y_Location") != null) {
				String txt = "当前定位城市:" +
					((Y_Location)(intent.getParcelableExtra("Y_Location"))).getCityName();
				activity.showLocationDialog(txt);
			}
		}
	}


}

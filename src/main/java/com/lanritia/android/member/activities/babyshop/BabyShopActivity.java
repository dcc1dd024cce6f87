/*
 * Baby-shop screen with two panels switched by tab buttons: nearby shops, paged through a list
 * footer, and shops the user follows. onCreate reads the saved city coordinates once and starts
 * NearShopTask and ConcernedShopTask with them. Both tasks receive this activity, so they can
 * report back, for example through showConcernedShops.
 */
package com.lanritia.android.member.activities.babyshop;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.babyshop.NearBabyShop;
import com.lanritia.android.member.domain.babyshop.ConcernedShopReq;
import com.lanritia.android.member.domain.babyshop.NearShopReq;
import com.lanritia.android.member.location.CityPreferences;

import java.util.List;

/**
 * 母婴店：附近的母婴店（分页加载）与我关注的母婴店两个页签
 */
public class BabyShopActivity extends BaseActivity {

	/**
	 * 附近门店按距离升序的距离（米），与地图上的门店标注一一对应
	 */
	static float[] shopDistances;

	/**
	 * An instance field that hides the static screenHeight inherited from BaseActivity; it is set
	 * from the display metrics in onCreate.
	 */
	int screenHeight;

	NearShopReq nearShopReq = new NearShopReq();
	NearShopAdapter nearShopAdapter;
	ListView nearShopListView;
	View nearListFooter;
	View nearLoadingView;
	View nearShopTab;
	boolean hasNearShops = true;

	View concernedLoadingView;
	boolean hasConcernedShops = true;
	List<NearBabyShop> concernedShops;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.babyshop);
		setTitleText("母婴店");
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		final View nearLayout = findViewById(R.id.layout_near);
		final View concernedLayout = findViewById(R.id.layout_concerned);
		nearShopTab = findViewById(R.id.btn_near);
		nearShopTab.setClickable(false);
		nearShopTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nearLayout.setVisibility(View.VISIBLE);
				concernedLayout.setVisibility(View.GONE);
			}
		});
		findViewById(R.id.btn_hot).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nearLayout.setVisibility(View.GONE);
				concernedLayout.setVisibility(View.VISIBLE);
			}
		});

		nearLoadingView = findViewById(R.id.proBar_1);
		nearShopListView = (ListView) findViewById(R.id.list_shops);
		nearListFooter = View.inflate(this, R.layout.loading_layout, null);
		// The footer starts hidden and is attached to the nearby list below.
		nearListFooter.setVisibility(View.GONE);
		nearListFooter.findViewById(R.id.tv_tips).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 加载下一页，失败时NearShopTask把页码退回
				v.setVisibility(View.INVISIBLE);
				// The tips text gives way to the spinner while the next page loads.
				nearListFooter.findViewById(R.id.layout_loading).setVisibility(View.VISIBLE);
				// The page number is raised before the request, so the task asks for the next page
				// with the same request object.
				nearShopReq.pageNoIncrease();
				loadNearShops();
			}
		});
		nearShopListView.addFooterView(nearListFooter);
		concernedLoadingView = findViewById(R.id.proBar_2);

		// The same coordinates feed both requests, so the two panels use one location.
		String latitude = CityPreferences.getLatitude(getApplication());
		String longitude = CityPreferences.getLongitude(getApplication());
		nearShopReq.setLatitude(latitude);
		nearShopReq.setLongitude(longitude);
		// Requests the first page of nearby shops.
		loadNearShops();

		ConcernedShopReq concernedShopReq = new ConcernedShopReq();
		concernedShopReq.setLatitude(latitude);
		concernedShopReq.setLongitude(longitude);
		new ConcernedShopTask(this, this).execute(concernedShopReq);
	}

	private void loadNearShops() {
		// A new task is made on every call because an AsyncTask can only be executed once.
		new NearShopTask(this, this).execute(nearShopReq);
	}

	/**
	 * 在关注页签中列出关注的母婴店
	 */
	void showConcernedShops(List<NearBabyShop> shops) {
		((ListView) findViewById(R.id.home_act_pager)).setAdapter(new NearShopAdapter(this, shops));
	}
}

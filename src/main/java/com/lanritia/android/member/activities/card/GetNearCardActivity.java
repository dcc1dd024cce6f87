/*
 * Lists member-card shops near the user. onCreate records the screen size and then gets
 * coordinates in one of two ways. If the cached location has expired it starts a fresh fix, which
 * comes back through locationCallback; otherwise it uses the stored latitude and longitude. Both
 * routes end in loadNearbyShops, which starts a NearCardShopTask owned by this activity. Tapping a
 * row opens that shop's home page, and the right title button opens a map of at most 20 listed
 * shops. onDestroy clears the shared near-card global and stops locating.
 */
package com.lanritia.android.member.activities.card;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.babyshop.ShopMapActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.activities.shop.netbean.bean.AppliedCardShopResBean;
import com.lanritia.android.member.activities.shop.netbean.reqbean.QueryHadCardShopReq;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.card.adapter.AppliedCardShopAdapter;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.location.AddressCallback;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.location.LocationCallback;
import com.lanritia.android.member.location.PositionFixedHelper;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 附近门店Activity
 * 
 */
public class GetNearCardActivity extends BaseActivity implements View.OnClickListener, AddressCallback {
	private AbPullListView pullListView;
	private TextView emptyView;
	private TextView notFocusView;
	
	AppliedCardShopAdapter cardShopAdapter; // 门店列表适配器
	AppliedCardShopResBean selectedShop; // 当前选择的门店对象
	/**
	 * Each query builds a new task and stores it here; an earlier task is not cancelled.
	 */
	NearCardShopTask shopQueryTask = null;	// 门店查询任务
		
	/** The Constant ACTIVATE_CARD_REQUEST. */
	public static final int ACTIVATE_CARD_REQUEST = 1;

	public static final int ACTIVATE_CARD_RESULT = 2;
	/**
	 * Intent extra key; any non-null string under it makes notFocusView visible.
	 */
	public static final String IS_FOUS="IS_FOUS";
	protected int screenWidth;
	protected int screenHeight;

	 /**
	  * Stays null until onCreate, which is why onDestroy checks it before stopping.
	  */
	 PositionFixedHelper locationHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);   

		setContentView(R.layout.get_near_member_card);

             setTitleText("附近门店");
		DisplayMetrics fm = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(fm);
		screenWidth = fm.widthPixels;
		screenHeight = fm.heightPixels;
		// densityDpi and density are not declared here, so they come from BaseActivity.
		densityDpi = fm.densityDpi;
		density = fm.density;

                   locationHelper = new PositionFixedHelper(getApplication());

		

		initViews();
		initListView();
		// An expired location needs a new fix, and its result arrives in locationCallback. A fresh
		// one is read from CityPreferences as strings and queried at once.
		if ( CityPreferences.isLocationExpired(getApplication())) {
			locationHelper.setLocationListener(locationCallback);
			locationHelper.setAddressListener(this);
			locationHelper.startLocating(getApplicationContext());
		} else {
			String lat = CityPreferences.getLatitude(getApplication());
			String lng = CityPreferences.getLongitude(getApplication());
			LogUtil.info("info", "lat is " + lat + ", lng is " + lng);
			loadNearbyShops(lat, lng);
		}
	}		
	
	/**
	 * As a field initializer, this callback exists before onCreate hands it to locationHelper.
	 */
	private final LocationCallback locationCallback = new LocationCallback() {

		@Override
		public void onLocationFailure() {
			// 无法获取用户当前位置，所以无法获取宝宝店列表
			ToastUtil.showLongToast("无法获取您的位置，请稍候再试~");
		}

		@Override
		public void onLocationSuccess() {

			LogUtil.info("info", "onFixedSuccess lat is " + locationHelper.getLatitude() + ", lng is " + locationHelper.getLongitude());

			// String concatenation turns the doubles into decimal strings, the same form the
			// request takes from CityPreferences.
			loadNearbyShops("" + locationHelper.getLatitude(), "" + locationHelper.getLongitude());
		}
	};

	public void loadNearbyShops(String lat, String lng) {
		queryShopsByLocation(lat, lng);
	}

	/**
	 *初始化领取会员卡门店列表
	 */
	private void queryShopsByLocation(String lat, String lng) {
		QueryHadCardShopReq req = new QueryHadCardShopReq();
		req.setLatitude(lat);
		req.setLongitude(lng);

		// The activity is passed both as the task's owner and as its Context.
		shopQueryTask = new NearCardShopTask(this, this);
		shopQueryTask.execute(new BaseReq[]{req});
		shopQueryTask.displayProgressDialog(R.string.regpoint_shop_btn_2);
	}

	private void initViews() {
		
		this.notFocusView = (TextView) this.findViewById(R.id.notFocusTv);
		
		// Only the extra's presence matters, not its value.
		if (this.getIntent().getStringExtra(IS_FOUS) != null) {
			notFocusView.setVisibility(View.VISIBLE);
		} else {
			notFocusView.setVisibility(View.GONE);
		}
		
		pullListView = (AbPullListView) findViewById(R.id.get_near_member_card_listview);
		// 设置缺省页
		emptyView = (TextView) findViewById(android.R.id.empty);
		pullListView.setEmptyView(emptyView);
		// Pull-to-refresh is on and load-more is off, so the list shows one query's results
		// without paging.
		pullListView.setPullRefreshEnable(true);
		pullListView.setPullLoadEnable(false);
		pullListView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progressbar_loading_anim));
		pullListView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progressbar_loading_anim));
	}

	private void initListView() {
		
		cardShopAdapter = new AppliedCardShopAdapter(this);
	
		pullListView.setCacheColorHint(0);
		pullListView.setFadingEdgeLength(0);
		pullListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		pullListView.setAdapter(cardShopAdapter);
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the pull list's header row, so adapter entries start at position
				// 1. Tapping position 3 opens shop index 2.
				if (position != 0) {
					selectedShop = cardShopAdapter.getShops().get(position - 1);
					Y_Shop shop = new Y_Shop();
					// Only the terminal code is copied into the Y_Shop handed to ShopHomeActivity.
					shop.setCode(selectedShop.getTermCode());
					Intent it = new Intent(GetNearCardActivity.this, ShopHomeActivity.class);

					it.putExtra("Y_SHOP", shop);
					startActivity(it);
				}
			}
		});
	}
	
	private void openShopMap() {
		int size = cardShopAdapter.getShops().size();
		// 如果显示数据超过20，则最多显示20
		if (size > 20) {
			size = 20;
		}
		int[] points = new int[2 * size];
		String[] name = new String[size];
		String[] temncode = new String[size];
		// The points array interleaves coordinates, so shop i fills points[2i] with latitude and
		// points[2i+1] with longitude. Each coordinate is scaled by 1E6 and truncated to an int,
		// so 31.2304 becomes 31230400.
		for (int k = 0; k < 2 * size;) {
			
				
				points[k] = (int) (Double.parseDouble(cardShopAdapter.getShops().get(k/2).getLatitude()) * 1E6);
				points[k + 1] = (int) (Double.parseDouble(cardShopAdapter.getShops().get(k/2).getLongitude()) * 1E6);
				name[k/2] = cardShopAdapter.getShops().get(k/2).getTermName();
				temncode[k/2] = cardShopAdapter.getShops().get(k/2).getTermCode();
				k += 2;
		}
		
		Intent it = new Intent(this, ShopMapActivity.class);
		// name[i] and temncode[i] belong to the shop whose coordinates are at points[2i] and
		// points[2i+1].
		it.putExtra("points", points).putExtra("name", name).putExtra("temncode", temncode);
		startActivity(it);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the near-card global held by the UserInfo singleton.
		UserInfo.getInstance(getApplicationContext()).getCardNearGlobal().clear();

		if (locationHelper != null) {
			// Stops the location helper when it was created, whether or not locating was ever
			// started.
			locationHelper.stopLocating();
		}
	}

	/**
	 * The shops are queried from locationCallback as soon as the fix arrives; the resolved address
	 * adds nothing to that query.
	 */
	@Override
	public void onAddressResolved() {
	}

	/**
	 * A failed address lookup needs no handling here, because the shop query depends only on the
	 * location fix.
	 */
	@Override
	public void onAddressFailed() {
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		// The right title button opens the map of listed shops.
		openShopMap();
	}

}

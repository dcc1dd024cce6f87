/*
 * Shows a paged pull-to-refresh list of activities in one of two modes: a public list filtered by
 * a chosen city type, or a group list of items one user created or joined. onCreate runs in a
 * fixed order: loadIntent sets isGroup, type and user; initService builds the service and state;
 * setupViews builds the list and filter popup and starts the first load; then the bridge and
 * broadcast receivers are set up. Each load builds its request in an AbTaskQueue task's get, and
 * update stops the spinner and hands the result to FtfListBridge. The two receivers patch adapter
 * rows from broadcasts and are unregistered in onDestroy.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.FtfListAdapter;
import com.lanritia.android.member.activities.mamacircle.bridge.FtfListBridge;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.FtfListReqBean;
import com.lanritia.android.member.activities.mamacircle.share2.FtfListService;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

public class FtfListActivity extends BaseActivity {
	private static final String TAG = "FtfListActivity";
	/**
	 * Only read in group mode: 0 requests items the user created, any other value requests items
	 * the user joined.
	 */
	int type;

	/**
	 * Group mode hides the title bar and bottom bar, skips the cached list and sends no city type
	 * in requests.
	 */
	boolean isGroup;
	/**
	 * Read from the "Y_User" extra; its id is required in group mode, otherwise the request
	 * building in get fails and yields a null result.
	 */
	Y_User user;
	
	// ui
	private View headerView;
	AbPullListView listView = null;
	// data
	FtfListState state;
	FtfListService service;
	FtfListBridge bridge;
	/**
	 * Stays null until initListView runs; the receivers check this before touching it.
	 */
	FtfListAdapter adapter = null;
	// 事件
	private TextView allView;
	private TextView noStartView;
	private TextView beingView;
	private TextView isEndView;
	private TextView cityView;
	private PopupWindow filtratePopup;
	private UserJoinReceiver userJoinReceiver;
	private CommentReceiver commentReceiver;
	// 线程管理器
	private final AbTaskQueue taskQueue = AbTaskQueue.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.error(TAG, "onCreate is running!");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mamacircle_ftf_list_activity);
		loadIntent();
		initService();
		setupViews();
		initBridge();
		registerReceivers();
	}

	/**
	 * Also called from onResume, so the extras are re-read and the bottom bar's visibility is
	 * re-evaluated each time the screen returns. Outside group mode, the bar is shown only when
	 * the signed-in user passes isKOL. With no intent, the field defaults stay in place.
	 */
	private void loadIntent() {
		Intent intent=getIntent();
		if(intent!=null)
		{
			isGroup=intent.getBooleanExtra("group", false);
			type=intent.getIntExtra("type", 0);
			user = intent.getParcelableExtra("Y_User");
			if(isGroup)
			{
				setTitleBarVisibility(View.GONE);
				findViewById(R.id.bottom_ll).setVisibility(View.GONE);
			}else
			{
				if(UserInfo.getInstance(getApplicationContext()).getUser().isKOL())
				{
					findViewById(R.id.bottom_ll).setVisibility(View.VISIBLE);
				}
				else
				{
					findViewById(R.id.bottom_ll).setVisibility(View.GONE);
				}
			}
		}
		LogUtil.error(TAG, "isGroup===>" + isGroup);
		LogUtil.error(TAG, "ftf_type===>" + type);
		LogUtil.error(TAG, "user===>" + user);
	}

	private void initService() {
		// isGroup and type are fixed into the service here, so loadIntent must run first.
		service = new FtfListService(isGroup,type);
		state=new FtfListState(this);
	}
	
	/**
	 * Below API 11 a toast is shown instead of a header. Otherwise the header is inflated once and
	 * tagged with TAG, so findHeaderView can spot it and repeated calls never add a second header.
	 * Exceptions are swallowed.
	 */
	public void addHeaderView() {
		try {
			if(Build.VERSION.SDK_INT < 11)
			{
				ToastUtil.showLongToast("亲~暂无您的同城活动喔。\n为了和您更接近，我们正在努力筹备中。\n先看看其他城市的妈妈都在玩什么…");
			}else 
			{
				if (findHeaderView() == null)
				{
					headerView = LayoutInflater.from(this).inflate(
							R.layout.mamacircle_ftf_list_headview, null);
					headerView.setTag(TAG);
					listView.addHeaderView(headerView);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Clears the field after removal, so a later addHeaderView inflates a fresh view.
	 */
	public void removeHeaderView() {
		try {
			if(Build.VERSION.SDK_INT > 11)
			{
				if (findHeaderView() != null) {
					listView.removeHeaderView(headerView);
					headerView = null;
				}
			}
		} catch (Exception e) {
		}
	}

	private View findHeaderView() {
		// Returns null before initListView has set listView.
		return listView != null ? listView.findViewWithTag(TAG) : null;
	}

	private void initBridge() {
		bridge = new FtfListBridge(this);
	}
	/**
	 * initListView must run before the refresh below, and initFiltratePopup needs the state built
	 * by initService. Outside group mode the cached list is shown first. The network refresh
	 * starts only when a connection is available; otherwise a toast is shown.
	 */
	private void setupViews() {
		findViewById(R.id.ftf_create_btn).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent=new Intent(getApplicationContext(),FtfCreateOrEditActivity.class);
						startActivity(intent);
					}
				});
		initTitleBar();
		initListView();
		initFiltratePopup();
		if(!isGroup)
		{
			loadCachedList();
		}
		if(NetworkUtil.isNetworkAvailable(getApplicationContext()))
		{
			listView.refresh();
		}else
		{
			ToastUtil.showShortToast(getResources().getString(
					R.string.check_network), getApplicationContext());
		}
	}
	private void initFiltratePopup()
	{
		View contentView = getLayoutInflater().inflate(R.layout.mamacircle_ftf_list_filtrate, null);
		// The last argument makes the popup focusable.
		filtratePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		allView=(TextView)contentView.findViewById(R.id.mamacircle_view_filtrate_all);
		allView.setOnClickListener(this);
		noStartView=(TextView)contentView.findViewById(R.id.mamacircle_view_filtrate_nostart);
		noStartView.setOnClickListener(this);
		beingView=(TextView)contentView.findViewById(R.id.mamacircle_view_filtrate_being);
		beingView.setOnClickListener(this);
		isEndView=(TextView)contentView.findViewById(R.id.mamacircle_view_filtrate_isend);
		isEndView.setOnClickListener(this);
		cityView=(TextView)contentView.findViewById(R.id.mamacircle_view_filtrate_iscity);
		cityView.setOnClickListener(this);
		filtratePopup.setTouchable(true);      
		filtratePopup.setOutsideTouchable(true);      
		// An empty background drawable is set together with outside-touchable so that taps outside
		// the popup dismiss it.
		filtratePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// On first setup the city option is marked as the selected filter.
		if(state.getCityView()==null)
		{
			state.setCityView(cityView);
			state.getCityView().setSelected(true);
		}
	}

	/**
	 * Builds two reusable task items. item reloads page 1, and item1 fetches the page after
	 * state's current pageIndex; both ask for 20 rows.
	 */
	private void initListView() {
		listView = (AbPullListView) findViewById(R.id.ftf_listview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(
						R.drawable.progressbar_loading_anim));
		listView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(
						R.drawable.progressbar_loading_anim));
		adapter=new FtfListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {}
		});
		// 设置监听器
		final AbTaskItem item = new AbTaskItem();
		item.listener = new AbTaskListener() {
			BaseRes result;
			// The request takes its city name and city type from state, so applyFilter must update
			// state before it triggers a refresh.
			public void get() {
				if (FtfListActivity.this.isFinishing())
					return;
				try {
					FtfListReqBean reqBean=new FtfListReqBean();
					reqBean.setCityName(state.loadCityName());
					reqBean.setPageNo("1");
					reqBean.setPageSize("20");
					reqBean.setCityType(state.getCityType());
					LogUtil.error(TAG, "isGroup===>" + isGroup);
					if(isGroup)
					{
						// In group mode the city filter is dropped and the request is keyed by
						// user id. For example, type 0 sets creatorId and type 1 sets
						// joinedUserId.
						reqBean.setCityType(null);
						LogUtil.error(TAG, "bid===>" + user.getUserId());
						if(type==0)
							reqBean.setCreatorId(user.getUserId());
						else
							reqBean.setJoinedUserId(user.getUserId());
					}
					result = service.reloadFtfList(reqBean);
					item.setResult(result);
				} catch (Exception e) {
					e.printStackTrace();
					// On failure update still runs on the main thread, so the spinner stops, and
					// the bridge receives a null result.
					result = null;
				}
			}

			public void update() {
				// Checked again because the activity may have started finishing while get was
				// running.
				if (FtfListActivity.this.isFinishing())
					return;
				listView.stopRefresh();
				bridge.runloadTask(result);
			}
		};
		final AbTaskItem item1 = new AbTaskItem();
		item1.listener = new AbTaskListener() {
			BaseRes result;
			public void get() {
				if (FtfListActivity.this.isFinishing())
					return;
				try {
					FtfListReqBean reqBean=new FtfListReqBean();
					reqBean.setCityName(state.loadCityName());
					// For example, with pageIndex 1 the request asks for page "2".
					reqBean.setPageNo(""+(state.getPageIndex()+1));
					reqBean.setPageSize("20");
					reqBean.setCityType(state.getCityType());
					LogUtil.error(TAG, "isGroup===>" + isGroup);
					if(isGroup)
					{
						reqBean.setCityType(null);
						LogUtil.error(TAG, "bid===>" + user.getUserId());
						if(type==0)
							reqBean.setCreatorId(user.getUserId());
						else
							reqBean.setJoinedUserId(user.getUserId());
					}
					result = service.loadFtfList(reqBean);
					item1.setResult(result);
				} catch (Exception e) {
					e.printStackTrace();
					// As with the reload task, a failure hands a null result to the bridge after
					// the footer spinner stops.
					result = null;
				}
			}
			public void update() {
				if (FtfListActivity.this.isFinishing())
					return;
				listView.stopLoadMore();
				bridge.runloadTask(result);
			}
		};
		// 设置监听器
		listView.setAbOnListViewListener(new AbOnListViewListener() {
			public boolean onRefresh() {
				if(NetworkUtil.isNetworkAvailable(getApplicationContext()))
				{
					refresh(item);
					return true;
				}else
				{
					ToastUtil.showShortToast(getResources().getString(
							R.string.check_network), getApplicationContext());
					return false;
				}
			}
			public boolean onLoadMore() {
				if(NetworkUtil.isNetworkAvailable(getApplicationContext()))
				{
					loadMore(item1);
					return true;
				}else
				{
					ToastUtil.showShortToast(getResources().getString(
							R.string.check_network), getApplicationContext());
					return false;
				}
			}
		});
	}
	private void loadCachedList() {
		// The cached list is loaded only for a logged-in user.
		if(isLoggedIn()){
			FtfListLoadTask task=new FtfListLoadTask(this);
			task.execute();
		}
	}
	/**
	 * The state flags are set before the task is queued, so they are already in place when update
	 * passes the result to the bridge. A reload marks hasMore true and refreshing false.
	 */
	private void refresh(AbTaskItem item) {
		state.setHasMore(true);
		state.setRefreshing(false);
		taskQueue.execute(item);
		StatService.onEvent(this, "PullDownLoadData", "MamaClubFTF");
	}
	private void loadMore(AbTaskItem item) {
		// A page fetch sets the flags the opposite way, refreshing true and hasMore false, while
		// it runs.
		state.setRefreshing(true);
		state.setHasMore(false);
		taskQueue.execute(item); // 推入线程池
		StatService.onEvent(this, "PullUpLoadMore", "MamaClubFTF");
	}
	/**
	 * The right button opens the filter popup and the left button closes the screen; both go
	 * through onClick.
	 */
	private void initTitleBar() {
		titleLayout.setBackgroundResource(R.drawable.selector_submit_order_header_bg);
		setLeftButtonText("");
		rightButton=(Button)findViewById(R.id.mkt_top_right_btn);
		rightButton.setText("筛选");
		setRightButtonVisibility(View.VISIBLE);
		setLeftButtonVisibility(View.VISIBLE);
		findViewById(R.id.mkt_top_right_btn).setOnClickListener(this);
		findViewById(R.id.mkt_top_left_btn).setOnClickListener(this);
		setTitleRes(R.string.event);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mkt_top_right_btn:
				if(filtratePopup!=null)
				{
					// The popup is shifted left by two thirds of the button's width and down by
					// two thirds of its height. For example, a 90x60 button gives an offset of
					// (-60, 40).
					filtratePopup.showAsDropDown(v,-v.getWidth()*2/3,v.getHeight()*2/3);
				}
				break;
			case R.id.mkt_top_left_btn:
				finish();
				break;
			case R.id.ftf_create_btn:
				Intent intent=new Intent(this,FtfCreateOrEditActivity.class);
				startActivity(intent);
				break;
			// Each filter option logs a stats event, then passes its city-type key to applyFilter.
			case R.id.mamacircle_view_filtrate_iscity:
				StatService.onEvent(this, "MamaClubActivitSort", "同城");
				applyFilter("city",cityView);
				break;
			case R.id.mamacircle_view_filtrate_nostart:
				StatService.onEvent(this, "MamaClubActivitSort", "未开始");
				applyFilter("no_start",noStartView);
				break;
			case R.id.mamacircle_view_filtrate_being:
				StatService.onEvent(this, "MamaClubActivitSort", "进行中");
				applyFilter("activate",beingView);
				break;
			case R.id.mamacircle_view_filtrate_isend:
				StatService.onEvent(this, "MamaClubActivitSort", "过往活动");
				applyFilter("finish",isEndView);
				break;
			case R.id.mamacircle_view_filtrate_all:
				StatService.onEvent(this, "MamaClubActivitSort", "同城");
				applyFilter("all",allView);
				break;
		}
		// Reached for every id, including ones handled above.
		super.onClick(v);
	}
	/**
	 * Moves the selected mark from the previous option to the new one, stores the city-type key
	 * and resets paging to page 1 with a size of 20. The saved preference city is turned into a
	 * code through LocationDao, or an empty string if no city is saved. Only then does it refresh,
	 * so get reads the new filter.
	 */
	private void applyFilter(String cityType,TextView selectView)
	{
		if(state.getCityView()!=null)
		{
			state.getCityView().setSelected(false);
		}
		state.setCityView(selectView);
		state.getCityView().setSelected(true);
		state.setCityType(cityType);
		state.setPageIndex(1);
		state.setPageSize(20);
		String cityName= CityPreferences.getCity(BasicApplication.getInstance());
		if(!TextUtils.isEmpty(cityName))
		{
			state.setCityName(LocationDao.getInstance(BasicApplication.getInstance()).queryCodeByName(cityName));
		}else
		{
			state.setCityName("");
		}
		listView.refresh();
		filtratePopup.dismiss();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-applies the intent extras and bottom bar visibility on every resume.
		loadIntent();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is reset and both receivers registered in onCreate are released.
		if(adapter != null){
			adapter.reset();
		}
		unregisterReceiver(userJoinReceiver);
		unregisterReceiver(commentReceiver);
	}
	private void registerReceivers() {
		registerUserJoinReceiver();
		registerCommentReceiver();
	}
	private void registerUserJoinReceiver() {
		userJoinReceiver = new UserJoinReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USERJOIN");
		intentFilter.addAction("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USERCANCEL");
		registerReceiver(userJoinReceiver, intentFilter);
	}
	private void registerCommentReceiver() {
		commentReceiver = new CommentReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USER_SENDCOMMENT");
		intentFilter.addAction("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USER_DELCOMMENT");
		// Removal broadcasts go to the comment receiver, which deletes the matching row.
		intentFilter.addAction("com.lanritia.android.member.activities.mamacircle.FTF_REMOVE_SUCCESS");
		registerReceiver(commentReceiver, intentFilter);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	public FtfListState getState() {
		return state;
	}
	public FtfListAdapter getAdapter() {
		return adapter;
	}
	public AbPullListView getListView() {
		return listView;
	}
	public void setListView(AbPullListView listView) {
		this.listView = listView;
	}
}

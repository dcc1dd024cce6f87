/*
 * Shows a pull-to-refresh list of discovery entries, first from the local cache and then from the
 * network. onCreate draws the cached response, then queues one AbTaskItem. Its get() loads through
 * DiscoveryDataLoader off the UI thread, and its update() redraws on the UI thread. Both share the
 * discoveryBeans field, so the rows drawn are whatever the last successful load left there. The
 * same item runs again on pull-to-refresh, on a refresh broadcast, and in onResume once more than
 * a day has passed. Tapping an entry checks the network and visitor status before opening its URL.
 */
package com.lanritia.android.member.activities.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnRefreshListener;
import com.ab.view.pullview.AbPullView;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.discovery.bean.DiscoveryBean;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.domain.discovery.DiscoveryListRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

public class DiscoveryActivity extends BaseActivity {

	private String TAG = DiscoveryActivity.class.getSimpleName();

	Context context = null;

	AbPullView pullView = null;
	DiscoveryDataLoader dataLoader;
	/**
	 * Static, so the one-day window checked in onResume is shared by every instance of this
	 * activity in the process; each onCreate resets it.
	 */
	private static long lastRefreshTime;
	AbTaskQueue taskQueue = null;
	long lastLoadTime = 0;
	/**
	 * Written by the background task and read by update() and loadCachedData; stays null until a
	 * cache hit or a successful load.
	 */
	List<DiscoveryBean> discoveryBeans = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.discovery_home);

		context = this;
		// Set before the first load, so the onResume that follows onCreate does not start a second
		// refresh.
		lastRefreshTime = System.currentTimeMillis();
		registerRefreshReceiver();

		setLeftButtonImage(0);
		setTitleText("发现");
		
		setLeftButtonVisibility(View.GONE);
		setRightButtonVisibility(View.GONE);

		dataLoader = new DiscoveryDataLoader(this);
		taskQueue = AbTaskQueue.getInstance();

		// Order matters: pullView must be bound before loadCachedData draws into it and before
		// startRefreshTask attaches its listener.
		initPullView();
		loadCachedData();
		startRefreshTask();
	}

	/**
	 * Draws the response DiscoveryDataLoader saved under "discoveryIndexRes", if any. The group
	 * argument is this class's simple name, the same string the loader saves with. A missing or
	 * empty cache leaves the view untouched and shows no toast.
	 */
	final void loadCachedData() {
		/*
		 * 从缓存中尝试读取临时数据
		 */
		DiscoveryListRes discoveryListRes = Mama100CacheUtil.get(
				"discoveryIndexRes", DiscoveryListRes.class,
				DiscoveryActivity.class.getSimpleName());

		if (discoveryListRes != null) {
			discoveryBeans = discoveryListRes.getDiscoveryBeanList();
			if (discoveryBeans != null && discoveryBeans.size() > 0) {
				showDiscoveryList(discoveryBeans);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	private void initPullView() {
		pullView = (AbPullView) findViewById(R.id.pullview);
		pullView.setPullRefreshEnable(true);
		pullView.getHeaderView().setHeaderProgressBarDrawable(
				getResources().getDrawable(R.drawable.progressbar_loading_anim));
		StatService.onEvent(this, "Discovery", "发现首页");
		BasicApplication.getInstance().trackEvent(context, "Discovery", "发现首页");

	}
	
	

	/**
	 * Builds one task item that serves both the first load and every pull-to-refresh. Each call
	 * replaces the view's refresh listener, so repeat calls from onResume or the broadcast do not
	 * stack listeners.
	 */
	final void startRefreshTask() {
		final AbTaskItem item = new AbTaskItem();
		item.listener = new AbTaskListener() {

			@Override
			public void get() {

				// Once finishing, the fetch is skipped and discoveryBeans keeps its previous
				// value.
				if (!isFinishing()) {
					try {
						// When loadDiscoveryList returns null, this call throws. update() still
						// runs afterwards, which stops the refresh spinner and leaves the previous
						// discoveryBeans in place.
						discoveryBeans = dataLoader.loadDiscoveryList()
								.getDiscoveryBeanList();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void update() {
				// View work is posted through runOnUiThread, so it runs on the UI thread whatever
				// thread update() is called on.
				if (!isFinishing())
					runOnUiThread(new Runnable() {
						public void run() {
							pullView.stopRefresh();
							// A null or empty result keeps the rows already shown instead of
							// clearing them.
							if (discoveryBeans!=null && discoveryBeans.size()>0) {
							showDiscoveryList(discoveryBeans);
							}
						}
					});
			}
		};
		pullView.setAbOnRefreshListener(new AbOnRefreshListener() {

			@Override
			public void onRefresh() {
				taskQueue.execute(item);
			}
		});
		taskQueue.execute(item);
	}

	/**
	 * Rebuilds every row from scratch, with rows expected in group order. A zero-margin divider
	 * goes before the first row, a divider with a 10dp top margin goes wherever the group differs
	 * (ignoring case) from the previous row, and a plain 1px divider follows every row but the
	 * last. Example: groups A, A, B give divider, A, divider, A, divider, 10dp divider, B. An
	 * entry with an empty group makes the next row be treated like the first.
	 */
	private void showDiscoveryList(List<DiscoveryBean> list) {
		if (list != null && list.size() > 0) {
			pullView.removeAllChild();
			String quondamGroup = "";
			for (int i = 0; i < list.size(); i++) {
				final DiscoveryBean discoveryBean = list.get(i);
				View hallItemView = getLayoutInflater().inflate(
						R.layout.discovery_type_item, null);
				ImageView iv_icon = (ImageView) hallItemView
						.findViewById(R.id.iv_icon);
				TextView tv_title = (TextView) hallItemView
						.findViewById(R.id.tv_title);
				TextView tv_desc = (TextView) hallItemView
						.findViewById(R.id.tv_desc);
				// onClick reads the bean back from this tag rather than from the loop variable.
				hallItemView.setTag(discoveryBean);
				hallItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						DiscoveryBean discoveryBean = (DiscoveryBean) view.getTag();
						if (discoveryBean != null) {
							StatService.onEvent(view.getContext(), "Discovery", discoveryBean.getUrl());
							BasicApplication.getInstance().trackEvent(context, "Discovery", discoveryBean.getUrl());
							// The tap is tracked before this check, so a tap made offline is still
							// counted.
							if(!NetworkUtil.isNetworkAvailable(DiscoveryActivity.this)){
								ToastUtil.showShortToast(view.getContext().getResources().getString(R.string.check_network), view.getContext());
								return;
							}
							
							// Only a visitor opening an entry not flagged for visitor access is
							// sent to login; logged-in users always pass.
							if (isLoginRequired(discoveryBean)) {
								// 如果当前带有需要权限的跳转请求，但却发现未登陆
								app.goToLogin(DiscoveryActivity.this, null,
										NavigatorHomeActivity.class, null);
							} else {
								// UrlParser maps the entry URL to an Intent; null means the URL
								// could not be mapped, and a toast is shown instead.
								Intent intent = UrlParser.getInstance(context).parse(
										discoveryBean.getUrl(), null);
								if (intent != null) {
									context.startActivity(intent);
								} else {
									ToastUtil.showLongToast("链接地址不正确");
								}
							}

						}
					}
					
					/**
					 * 判断是否需要登录
					 */
					private boolean isLoginRequired(DiscoveryBean discoveryBean) {
						return !discoveryBean.isVisitorAuth() && app.isVisitor();
					}

				});
				View dividerLineTop = new View(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				dividerLineTop.setBackgroundResource(R.color.m1);
				if (quondamGroup.equalsIgnoreCase("")) {
					params.topMargin = 0;
					dividerLineTop.setLayoutParams(params);
					pullView.addChildView(dividerLineTop);
				} else if (isDifferentGroup(quondamGroup, discoveryBean)) {
					// dip2px converts 10dp into pixels for the current screen density.
					params.topMargin = DensityUtil.dip2px(context, 10.0F);
					dividerLineTop.setLayoutParams(params);
					pullView.addChildView(dividerLineTop);
				}
				quondamGroup = discoveryBean.getGroup();
				tv_title.setText(discoveryBean.getTitle());
				tv_desc.setText(discoveryBean.getDesc());
				BasicApplication.imageLoader.displayImage(discoveryBean.getImgUrl(), iv_icon,
						BasicApplication.options_img_default_100);
				pullView.addChildView(hallItemView);
				if (i != list.size() - 1) {
					View dividerLineBottom = new View(context);
					LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 1);
					dividerLineBottom.setLayoutParams(params2);
					dividerLineBottom.setBackgroundResource(R.color.m1);
					pullView.addChildView(dividerLineBottom);
				}
			}
		} else {
			Toast.makeText(context, "无相关数据", Toast.LENGTH_SHORT).show();
		}
	}

	private boolean isDifferentGroup(String quondamGroup,
			DiscoveryBean discoveryBean) {
		return !(quondamGroup.equalsIgnoreCase(discoveryBean.getGroup()));
	}

	
	/**
	 * Visitors tapping the cart are sent to login first. The search field opens a goods search
	 * only when its trimmed text is non-empty and the network is available.
	 */
	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {

		case R.id.imageView_shopcar:
			if (app.isVisitor()) {
				app.goToLogin(this, null, NavigatorHomeActivity.class, null);
			} else {
				MotherShopHomeController.getInstance(context)
						.openShopCar();
			}
			
			break;
		case R.id.editText_search:
			String keyWord = "";
			if (searchEditText != null) {
				keyWord = searchEditText.getText().toString().trim();
			}

			if (!keyWord.equals("")) {
				if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
					return;
				}
				MotherShopHomeController.getInstance(context)
						.openGoodsSearch(keyWord);
			}
			break;
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		/**
		 * 间隔 24小时之后重新访问接口刷新首页
		 */
	    if((System.currentTimeMillis()-lastRefreshTime)>24*60*60*1000){
	    	// Repeats the onCreate sequence, cache first and then network, and restarts the
	    	// one-day window.
	    	loadCachedData();
			startRefreshTask();
			lastRefreshTime = System.currentTimeMillis();
	    }
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override

	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 注册刷新数据监听
	 */
	private void registerRefreshReceiver() {
		// Each broadcast with this action repeats the onCreate load: cached rows first, then a
		// network refresh.
		refreshReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				// 刷新数据
				loadCachedData();
				startRefreshTask();
			}
		};
		registerReceiver(refreshReceiver, new IntentFilter(
				"com.lanritia.android.member.activities.discovery.REFRESH_PULL_LIST_VIEW_BROADCAST"));
	}

	private BroadcastReceiver refreshReceiver;

}

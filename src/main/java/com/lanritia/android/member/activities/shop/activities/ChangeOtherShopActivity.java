/*
 * Lists the shops returned by ShopApi2.getHadCardShopList for the stored location in a
 * pull-to-refresh list, and opens ShopHomeActivity for a tapped shop. initViews wires the list, an
 * adapter with a select listener and two AbTaskItem tasks, shows a loading dialog and starts the
 * first load through refreshList. The onRefresh callback queues the fetch task on the shared
 * AbTaskQueue. That task's get stores the requestShopList result, and its update hides the dialog,
 * stops the refresh spinner and hands the result to handleResponse. A successful but empty result
 * sends the user to GetNearCardActivity and closes this screen.
 */
package com.lanritia.android.member.activities.shop.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.card.GetNearCardActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.shop.adapter.ChangeShopListAdapter;
import com.lanritia.android.member.activities.shop.listener.ShopSelectListener;
import com.lanritia.android.member.activities.shop.netbean.reqbean.GetShopBasicInfoReq;
import com.lanritia.android.member.activities.shop.netbean.resbean.QueryHadCardShopRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.LoadingDialog;

import java.util.List;

public class ChangeOtherShopActivity extends BaseActivity {

	/**
	 * Set to this in onCreate before initViews, which uses it to build views, the adapter and
	 * intents.
	 */
	Context context;

	AbPullListView listView = null;
	ChangeShopListAdapter adapter = null;
	AbTaskQueue taskQueue = null;

	/**
	 * ShopDescActivity reloads only on RESULT_OK, so
	 * backing out leaves it unchanged.
	 */
	private final int cancelResultCode = RESULT_CANCELED;
	
	int pageSize = 100;

	protected String logTag = ChangeOtherShopActivity.class.getSimpleName();
	
	/**
	 * 空视图
	 */
	private TextView emptyView, moreShopView;
	private View base_top;

	/**
	 * Created on first use by showLoading and reused afterwards; dismissLoading allows it to be
	 * null.
	 */
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_change_my_shop);
		context = this;
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		/**
		 * 打开附近获取记录
		 */
		Intent intent = new Intent(getApplicationContext(), GetNearCardActivity.class);
		startActivity(intent);

	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		setResult(cancelResultCode);
		this.finish();
	}

	private void initViews() {

		setTitleText("已领取会员卡的门店");

		/**
		 * 附近领取记录
		 */
		Button nearByBtn = (Button) findViewById(R.id.mkt_top_right_btn);
		nearByBtn.setText("附近");
		nearByBtn.setVisibility(View.VISIBLE);

		nearByBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onRightButtonClick();
			}
		});

		taskQueue = AbTaskQueue.getInstance();

		listView = (AbPullListView) findViewById(R.id.mListView);
		
		// Added as a list header, so it takes up a row position ahead of the shops; the item click
		// handler below relies on this.
		TextView tipView = new TextView(context);
		tipView.setText("点击爱心可以设置为您的最爱门店，当您进入我的母婴店时会默认展示最爱的门店哦。");
		// getDimension returns pixels as a float, and the cast drops the fractional part.
		int padding = (int) getResources().getDimension(R.dimen.ddiy10);
		tipView.setPadding(padding, padding, padding, padding);
		tipView.setTextSize(13.0f);
		tipView.setTextColor(getResources().getColor(R.color.b1_new));
		listView.addHeaderView(tipView);
		
		emptyView = (TextView) findViewById(android.R.id.empty);
		moreShopView = (TextView) findViewById(R.id.moreShopTv);
		// 下划线
		moreShopView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		moreShopView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onRightButtonClick();
			}
		});

		// 设置进度条的样式
		listView.setPullRefreshEnable(true);
		// Load-more is turned off here, so the footer task below only runs if the list still calls
		// onLoadMore.
		listView.setPullLoadEnable(false);
		listView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progressbar_loading_anim));
		listView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progressbar_loading_anim));

		adapter = new ChangeShopListAdapter(context);
		// Tapping a shop through the adapter's own control opens ShopHomeActivity with the same
		// Y_SHOP extra that a row click uses.
		adapter.setListener(new ShopSelectListener() {

			@Override
			public void onShopSelected(Y_Shop shop) {
				if (null != shop) {
					Intent intent = new Intent(context, ShopHomeActivity.class);

					intent.putExtra("Y_SHOP", shop);

					startActivity(intent);
				}
			}
		});

		listView.setAdapter(adapter);

		// The dialog stays up until the fetch task's update runs or a no-network branch dismisses
		// it.
		showLoading();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				/**
				 * 游客模式下，跳转到导航首页。
				 */
				if (app.isVisitor()) {

					app.goToLogin(ChangeOtherShopActivity.this, null, NavigatorHomeActivity.class, null);
				} else {
					// The code treats positions 0 and 1 as header rows (tipView is one of them),
					// so position 2 maps to adapter index 0, the first shop.
					if (0 != position && 1 != position) {
						Y_Shop shop = adapter.getShops().get(position - 2);

						if (null != shop) {
							Intent intent = new Intent(context, ShopHomeActivity.class);

							intent.putExtra("Y_SHOP", shop);

							startActivity(intent);
						}

					}
				}

			}
		});

		AbTaskItem item = new AbTaskItem();
		item.listener = new AbTaskListener() {
			// Passes the result from get to update; it stays null if the request throws.
			BaseRes response;

			@Override
			public void get() {
				try {
					response = requestShopList();
					item.setResult(response);
				} catch (Exception e) {
					// After an exception, response stays null, and handleResponse then shows the
					// server-error toast.
					e.printStackTrace();
				}
			}

			@Override
			public void update() {
				// Skips UI work when the activity is already finishing, because the result can
				// arrive after the user leaves.
				if (!isFinishing()) {
					dismissLoading();
					listView.stopRefresh();
					handleResponse(response);
				}
			}
		};

		AbTaskItem item1 = new AbTaskItem();
		// Waits one second in get and then stops the footer spinner in update; it fetches no data.
		item1.listener = new AbTaskListener() {

			@Override
			public void get() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void update() {
				if (!isFinishing()) {
					listView.stopLoadMore();
				}
			}
		};

		listView.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public boolean onRefresh() {
				boolean ret = false;
				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					String lastYStr = SharedPrefsUtils.getCommonStringWithFallback(getApplicationContext(),
							"last_get_msgtype_time");
					// The fetch is queued only when DateUtils.isTimeExceeded accepts the stored
					// last_get_msgtype_time with a threshold of 0; otherwise only the loading
					// dialog is dismissed.
					boolean flag = DateUtils.isTimeExceeded(lastYStr, 0) ? true : false;
					if (flag) {
						taskQueue.execute(item);
					} else {
						dismissLoading();
					}
					ret = flag;
				} else {
					// Without a network the initial dialog must be dismissed here, or it would
					// stay on screen.
					dismissLoading();
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
				}
				return ret;
			}

			@Override
			public boolean onLoadMore() {
				boolean ret = false;
				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

					taskQueue.execute(item1);
					ret = true;
				} else {
					ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
				}
				return ret;
			}
		});

		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			refreshList();
		} else {
			dismissLoading();
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		}

	}

	/**
	 * Sends the latitude and longitude stored in CityPreferences and returns the API result
	 * directly; handleResponse later casts it to QueryHadCardShopRes.
	 */
	final BaseRes requestShopList() {
		GetShopBasicInfoReq req = new GetShopBasicInfoReq();
		req.setLatitude(CityPreferences.getLatitude(getApplication()));
		req.setLongitude(CityPreferences.getLongitude(getApplication()));

		return ShopApi2.getInstance(app).getHadCardShopList(req);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void refreshList() {
		if (null != listView) {
			listView.refresh();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing and clearing the adapter makes the null check in handleResponse skip any list
		// update that arrives late.
		if (null != adapter) {
			adapter.release();
			adapter = null;
		}
	}
	
	/**
	 * 处理返回值逻辑
	 * 
	 * @param result
	 */
	private <T> void handleResponse(T result) {
		if (!isFinishing()) {
			BaseRes response = (BaseRes) result;
			// 更新错误信息
			if (response != null && !TextUtils.isEmpty(response.getCode())) {
				// Code "100" means success; any other non-empty code shows the response's desc as
				// a long toast and logs it.
				if (!response.getCode().equals("100")) {

					if (response != null) {
						ToastUtil.showLongToast(response.getDesc());
					}
					LogUtil.error(this.getClass(), response.getDesc());

				} else {
					if ("100".equals(response.getCode())) {
						@SuppressWarnings("unchecked")
						List<Y_Shop> shopList = Y_Shop
								.createShopObjectFromBean((QueryHadCardShopRes) response);
						// Example: a success with zero shops does not show an empty list; it opens
						// GetNearCardActivity and finishes this screen.
						if (null != shopList && shopList.size() > 0) {
							/**
							 * 更新列表
							 */
							if (null != adapter) {
								adapter.clear();
								adapter.addShops(shopList);
								// notifyDataSetChanged is posted to the UI thread because the
								// adapter's data has changed.
								runOnUiThread(new Runnable() {
									public void run() {
										adapter.notifyDataSetChanged();
									}
								});
							}
						} else {
							Intent intent = new Intent(getApplicationContext(),
									GetNearCardActivity.class);
							startActivity(intent);
							finish();
						}
					}
				}
			} else {
				// A null response or one with an empty code ends up here.
				ToastUtil.showLongToast(getResources()
						.getString(R.string.server_error_return_null_or_blank));
			}
		}
	}

	/**
	 * cancel also runs any cancel listener set on the dialog before closing it.
	 */
	final void dismissLoading() {
		if (null != loadingDialog) {
			loadingDialog.cancel();
		}
	}

	private void showLoading() {
		if (null == loadingDialog) {
			loadingDialog = new LoadingDialog(context);
		}
		loadingDialog.show();
	}
}

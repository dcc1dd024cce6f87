/*
 * Shows the user's growth-value records in a list with pull-to-refresh and load-more. Two
 * AbTaskItems, one for refresh and one for load-more, fetch through GrowingRecordPager in get()
 * and hand the reply to handleResponse in update(). startRefresh and startLoadMore set the pager's
 * refreshing and loading-more flags before each run, and handleResponse uses them to decide
 * between replacing and appending rows. Empty pages show a footer message, and failed replies go
 * through reloadRecords.
 */
package com.lanritia.android.member.activities.growingvalue;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.growingvalue.adapter.UserEventAdapter;
import com.lanritia.android.member.activities.mamacircle.widget.MamaCircleEmptyView;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.GrowthEventRes;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 成长值记录页面
 */
public class GrowingRecordActivity extends BaseActivity {
	AbPullListView listView;
	UserEventAdapter adapter;
	private AbTaskQueue taskQueue = null;
	boolean isLoading = false;
	/**
	 * Zero until the first successful reply. onRefresh passes it as a string to
	 * DateUtils.isTimeExceeded.
	 */
	long lastUpdateTime = 0;
	
	GrowingRecordPager stateTracker;
	/**
	 * The empty-message footer currently attached, or null; removeEmptyView keeps this to at most
	 * one.
	 */
	private MamaCircleEmptyView emptyFooter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growingrecord_activity);
		isLoading = true;
		// The pager must exist before initListView, whose first refresh calls startRefresh on it.
		initStateTracker();
		initListView();
	}

	
	private void clearState(){
	}
	
	
	final void clearPending(){
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Loading is cancelled only when the activity is actually closing, not on a temporary
		// pause.
		if(this.isFinishing()){
			stateTracker.cancelLoad();
		}
	}
	
	private void initStateTracker(){
		stateTracker = new GrowingRecordPager(this);
		
	}
	
	final void reloadRecords() {

		// A failed load-more steps its page back, so the cached records are not appended again.
		if (stateTracker.isLoadingMore()) {
			stateTracker.setLoadingMore(false);
			stateTracker.setPageNo(stateTracker.getPageNo() - 1);
		}
		if (isLoggedIn()) {
			LastRecordTask last3MonthTask = new LastRecordTask(this);
			last3MonthTask.execute();
		}

	}
	
	/**
	 * Routes a task's reply. A null reply, a blank code, or any code other than "100" shows a
	 * toast and goes to reloadRecords. Code "100" records the time in lastUpdateTime and in shared
	 * preferences under last_growing_update_time, then updates the rows according to the pager's
	 * mode.
	 */
	private <T> void handleResponse(T t) {

		if (isFinishing()) {
			return;
		}

		BaseRes baseRes = (BaseRes) t;

		isLoading = false;

		// A null reply or a blank code triggers reloadRecords, which reloads only when isLoggedIn()
		// allows.
		if (baseRes == null || TextUtils.isEmpty(baseRes.getCode())) {
			// 返回数据为空时,进行一次重新加载
			ToastUtil.showLongToast(getResources().getString(
					R.string.server_error_return_null_or_blank));
			reloadRecords();
		} else {

			if (!baseRes.getCode().equals("100")) {
				if (baseRes != null) {
					ToastUtil.showLongToast(baseRes.getDesc());
				}
				LogUtil.debug(getClass(), baseRes.getDesc());
				reloadRecords();
			} else { // 当请求成功时

				lastUpdateTime = System.currentTimeMillis();
				GrowthEventRes response = (GrowthEventRes) baseRes;
				long timestamp = System.currentTimeMillis();
				SharedPrefsUtils.putCommonStringValue(
						getApplicationContext(),
						"last_growing_update_time",
						String.valueOf(timestamp));

				if (response.getUserEventBeanList() == null
						|| response.getUserEventBeanList().isEmpty()) {
					// 列表数据为空
					if (stateTracker.isLoadingMore()) {
						showEmptyMessage(R.string.no_more_data_last_3_months_only);
						stateTracker.setLoadingMore(false);

						int prevPage = stateTracker.getPageNo();
						stateTracker.setPageNo(prevPage - 1);

					} else if (stateTracker.isRefreshing()) {
						// An empty first page clears the old rows so stale records do not stay
						// visible under the empty message.
						adapter.clearEvents();
						adapter.notifyDataSetChanged();
						showEmptyMessage(R.string.empty_growing_record);
						stateTracker.setRefreshing(false);
						//首页状态矫正
						stateTracker.setPageNo(1);
					}

				} else {
					// 列表数据正常
					showListContent();
					// Load-more appends after the existing rows and refresh replaces them; with
					// neither flag set, the rows are left unchanged.
					if (stateTracker.isLoadingMore()) {
						adapter.addEvents(response.getUserEventBeanList());
						adapter.notifyDataSetChanged();
						stateTracker.setLoadingMore(false);
					} else if (stateTracker.isRefreshing()) {
						adapter.clearEvents();
						adapter.addEvents(response.getUserEventBeanList());
						adapter.notifyDataSetChanged();
						stateTracker.setRefreshing(false);
						//首页状态矫正
						stateTracker.setPageNo(1);
					}

				}

			}

		}

	}

	/**
	 * Restores both pull gestures, which showEmptyMessage may have limited.
	 */
	final void showListContent() {
		removeEmptyView();
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
	}

	/**
	 * 显示列表空白信息
	 */
	public void showEmptyView(String message) {
		removeEmptyView();
		MamaCircleEmptyView emptyView = new MamaCircleEmptyView(this, message);
		emptyView.setTag("empty");
		emptyView.init();
		// removeEmptyView removes this footer. Removing first keeps at most one footer.
		emptyFooter = emptyView;
		// Added as a non-selectable footer with no data object.
		listView.addFooterView(emptyView, null, false);
	}
	
	void showEmptyMessage(int viewIdInRes){
		showEmptyView(getResources().getString(
				viewIdInRes));
		listView.setPullRefreshEnable(true);
		// Load-more stays off while the empty message shows; pull-to-refresh remains available.
		listView.setPullLoadEnable(false);
	}

	/**
	 * 删除数据为空显示
	 */
	public void removeEmptyView() {
		MamaCircleEmptyView v = emptyFooter;
		if (v != null) {
			listView.removeFooterView(v);
		}
		// Cleared so that a second call does nothing.
		emptyFooter = null;
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();

		finish();
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
	}

	private void initListView() {

		taskQueue = AbTaskQueue.getInstance();

		setTitleBarVisibility(View.VISIBLE);
		setLeftButtonVisibility(View.VISIBLE);
		setTitleRes(R.string.growing_value_record);
		// 1. pullListView
		listView = (AbPullListView) findViewById(R.id.mListView);

		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.getHeaderView().setHeaderProgressBarDrawable(
				getResources().getDrawable(R.drawable.progressbar_loading_anim));

		listView.getFooterView()
				.setFooterProgressBarDrawable(
						getResources().getDrawable(
								R.drawable.progressbar_loading_anim));

		adapter = new UserEventAdapter(this);
		listView.setAdapter(adapter);

		// 2.下拉刷新的task
		final AbTaskItem item = new AbTaskItem();
		item.listener = new AbTaskListener() {

			// Carries the reply from this item's get() to its update(); each run overwrites it.
			BaseRes result;

			@Override
			public void get() {

				if (!isFinishing()) {
					try {
						result = stateTracker
								.fetchFirstPage();
						item.setResult(result);
					} catch (Exception e) {
						e.printStackTrace();
						// On error, result is cleared. update then stops the spinner and the
						// null takes the reload path.
						result = null;
					}
				}

			}

			@Override
			public void update() {
				if (!isFinishing()) {
					listView.stopRefresh();
					// The spinner stops before handleResponse, so it also stops when the reply
					// goes down the reload path.
					handleResponse(result);
				}
			}
		};

		// 3.上拉加载的task
		final AbTaskItem item1 = new AbTaskItem();
		item1.listener = new AbTaskListener() {

			BaseRes result;

			@Override
			public void get() {

				if (!isFinishing()) {
					try {
						result = stateTracker.fetchNextPage();
						item1.setResult(result);
					} catch (Exception e) {
						e.printStackTrace();
						result = null;
					}
				}

			}

			@Override
			public void update() {
				if (!isFinishing()) {
					// Stops the footer spinner before handling, just as the refresh item does with
					// the header.
					listView.stopLoadMore();
					handleResponse(result);
				}
			}
		};

		// 4.设置监听器
		listView.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public boolean onRefresh() {
				// Returns whether a refresh was queued; without a network, a toast is shown and
				// false is returned.
				boolean started = false;
				if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					ToastUtil.showShortToast(getResources()
							.getString(R.string.check_network), getApplicationContext());
				} else { // 网络可用，则执行刷新操作

					String previousUpdateTime = String.valueOf(lastUpdateTime);

					if (StringUtil.isEmpty(previousUpdateTime)) { // 没有更新时间时直接刷新
						startRefresh(item);
						started = true;
					} else { // 判断距上次更新的时间间隔
						// DateUtils.isTimeExceeded is given lastUpdateTime and a zero interval.
						// When it returns false, nothing is queued and onRefresh returns false.
						if (DateUtils
								.isTimeExceeded(
										previousUpdateTime,
										0)) {
							startRefresh(item);
							started = true;
						}
					}

				}

				return started;
			}

			@Override
			public boolean onLoadMore() {
				boolean started = false;
				if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					ToastUtil.showShortToast(getResources()
							.getString(R.string.check_network), getApplicationContext());
				} else { // 网络可用，则执行加载更多操作
					startLoadMore(item1);
					started = true;
				}
				return started;
			}

		});

		// When offline, no load starts here and only a toast is shown.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			listView.refresh();
		} else {
			ToastUtil.showShortToast(getResources()
					.getString(R.string.check_network), getApplicationContext());
		}

	}

	/**
	 * The flags are set before queuing because handleResponse reads them after the fetch; the two
	 * flags are never both true.
	 */
	private void startRefresh(AbTaskItem item) {
    	stateTracker.setRefreshing(true);
    	stateTracker.setLoadingMore(false);
        taskQueue.execute(item);
	}
	
	/**
	 * Mirror of startRefresh: marks load-more mode and clears refresh mode before queuing.
	 */
	private void startLoadMore(AbTaskItem item){
		stateTracker.setLoadingMore(true);
		stateTracker.setRefreshing(false);
		taskQueue.execute(item);
	}
	
	
}

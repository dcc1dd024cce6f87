/*
 * Shows the growth-task list in a pull-to-refresh list, with a timestamped loading layout on first
 * open and a message footer when there is nothing to show. onCreate creates the GrowingTaskPager,
 * shows the loading layout, then builds the views and queues the first refresh. Pull gestures go
 * through PullListListener to refreshTask or loadMoreTask, which set the pager's mode flags and
 * queue the matching task item on the AbTaskQueue. Each listener's get() either has the pager
 * request from the server or falls back to cached tasks, then holds its thread for one second. The
 * pager's task is cancelled when the activity finishes.
 */
package com.lanritia.android.member.activities.growingvalue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.growingvalue.adapter.GrowingTaskAdapter;
import com.lanritia.android.member.activities.mamacircle.widget.MamaCircleEmptyView;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.Date;

/**
 * 
 * 成长任务列表
 * 
 */
public class GrowingTaskActivity extends BaseActivity {

	AbPullListView listView;

	GrowingTaskAdapter adapter;

	private AbTaskQueue taskQueue;
	GrowingTaskPager loader;
	/**
	 * When true, a refresh goes to the server even if the stored update time has not expired.
	 */
	boolean refreshForced = false;
	/**
	 * The message footer now in the list, or null; it is kept so it can be removed before another
	 * is added.
	 */
	private MamaCircleEmptyView emptyFooter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growingtask_activity);
		initLoader();
		showLoading();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels only when the activity is finishing, not on every pause, so a task keeps running
		// while the screen is merely in the background.
		if(isFinishing()){
			loader.cancelTask();
		}
	}

	/**
	 * Stamps the loading layout with the current time and shows it; hideLoading later hides the
	 * same layout.
	 */
	private void showLoading() {
		View loadingLayout = findViewById(R.id.loading_layout);
		TextView thisTimeTextView = (TextView) findViewById(R.id.inner_updatetime);
		thisTimeTextView.setText(getString(R.string.this_time_refresh)
				+ DateUtils.formatTime(new Date()));
		loadingLayout.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		View loadingLayout = findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.GONE);
	}

	private void initLoader() {
		this.loader = new GrowingTaskPager(this);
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

	/*
	 * 空试图
	 */
	final void resetListState() {
		// Removes any message footer and turns refresh and load-more back on, undoing
		// showEmptyViewById.
		removeEmptyView();
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
	}

	public void showEmptyView(String msg) {
		// At most one message footer exists: the previous one is removed before the new view is
		// added as a non-selectable footer.
		removeEmptyView();
		MamaCircleEmptyView emptyView = new MamaCircleEmptyView(this, msg);
		emptyView.setTag("empty");
		emptyView.init();
		emptyFooter = emptyView;
		listView.addFooterView(emptyView, null, false);
	}

	void showEmptyViewById(int typeId) {
		showEmptyView(getResources().getString(typeId));
		listView.setPullRefreshEnable(true);
		// Load-more is turned off while the message shows, and refresh stays on so the user can
		// still pull to retry.
		listView.setPullLoadEnable(false);
	}

	public void removeEmptyView() {
		MamaCircleEmptyView temp = emptyFooter;
		if (temp != null) {
			listView.removeFooterView(temp);
		}
		emptyFooter = null;
	}

	private void initViews() {
		super.setLeftButtonVisibility(View.VISIBLE);
		super.setTitleBarVisibility(View.VISIBLE);
		super.setTitleRes(R.string.my_growing_value);

		this.taskQueue = AbTaskQueue.getInstance();
		// The title is set a second time here, so growing_task replaces my_growing_value set
		// above.
		super.setLeftButtonVisibility(View.VISIBLE);
		super.setTitleBarVisibility(View.VISIBLE);
		super.setTitleRes(R.string.growing_task);
		listView = (AbPullListView) findViewById(R.id.mListView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.getHeaderView()
				.setHeaderProgressBarDrawable(
						this.getResources().getDrawable(
								R.drawable.progressbar_loading_anim));
		listView.getFooterView()
		.setFooterProgressBarDrawable(
				this.getResources().getDrawable(
						R.drawable.progressbar_loading_anim));
		adapter = new GrowingTaskAdapter(this);
		listView.setAdapter(adapter);
		// One task item per gesture is built once and reused for every pull, each with a single
		// listener instance.
		AbTaskItem refreshItem = new AbTaskItem();
		refreshItem.listener = new RefreshTaskListener(this);
		AbTaskItem loadMoreItem = new AbTaskItem();
		loadMoreItem.listener = new LoadMoreTaskListener(this);

		// 设置监听器

		listView.setAbOnListViewListener(new PullListListener(this, loadMoreItem, refreshItem));

		// The first refresh is queued as soon as the views exist, with no pull needed.
		refreshTask(refreshItem);
	}

	/*
	 * 刷新和更多方法
	 */
	void refreshTask(AbTaskItem refreshItem) {

		// The two flags are set opposite each other before queueing, so only one mode is marked
		// when the result is handled.
		loader.setRefresh(true);
		loader.setLoadMore(false);
		taskQueue.execute(refreshItem);
	}

	void loadMoreTask(AbTaskItem loadItem) {
		loader.setLoadMore(true);
		loader.setRefresh(false);
		taskQueue.execute(loadItem);
	}

	/**
	 * 从缓存中读取
	 */
	final void loadCachedTask() {
		// Cached tasks are read only for a logged-in user; otherwise nothing is shown from cache.
		if (isLoggedIn()) {// 已登陆
			GrowingTaskCacheLoader cacheLoader = new GrowingTaskCacheLoader(this);
			cacheLoader.execute();
		}
	}

	/**
	 * 刷新
	 *
	 */
	static class RefreshTaskListener extends AbTaskListener {

		final GrowingTaskActivity activity;

		RefreshTaskListener(GrowingTaskActivity growingTaskActivity) {
			activity = growingTaskActivity;
		}

		@Override
		public void get() {

			try {
				if (NetworkUtil.isNetworkAvailable(activity
						.getApplicationContext())) {
					String lastUpdateTime = SharedPrefsUtils.getCommonStringWithFallback(
							activity.getApplicationContext(), "last_growing_task_update_time");
					// A server request is made when forced, when no update time is stored, or when
					// DateUtils judges the stored time expired against a limit of 3.0.
					if (activity.refreshForced
							|| StringUtil.isEmpty(lastUpdateTime)
							|| DateUtils.isExpiredMillis(lastUpdateTime, 3.0F)) {
						activity.loader.requestGrowingTask();
					} else {
						// Otherwise no request is sent: the loading layout is hidden and the cached
						// tasks shown, on the UI thread, as a failed request does.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								activity.hideLoading();
								activity.loadCachedTask();
							}
						});
					}
				} else {// 如果没有网络 显示缓存
					// When offline, this stops the header spinner, hides the loading layout, shows
					// cached tasks and warns the user, on the UI thread, as get() runs on the queue's
					// worker thread.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							update();
							activity.hideLoading();
							activity.loadCachedTask();
							ToastUtil.showShortToast(activity.getResources().getString(R.string.check_network), activity.getApplicationContext());
						}
					});
				}
				// Every branch ends by holding the worker thread for one second; an interrupt is
				// only printed.
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void update() {
			// Skipped once the activity is finishing, so the list is not touched after finish().
			if (!activity.isFinishing()) {
				activity.listView.stopRefresh();
			}
		}

	}

	/**
	 * 加载更多
	 *
	 */
	static class LoadMoreTaskListener extends AbTaskListener {

		final GrowingTaskActivity activity;

		LoadMoreTaskListener(GrowingTaskActivity growingTaskActivity) {
			activity = growingTaskActivity;
		}

		@Override
		public void get() {

			try {
				if (NetworkUtil.isNetworkAvailable(activity
						.getApplicationContext())) {
					// Unlike refresh, load-more has no freshness check and goes to the network
					// whenever one is available.
					activity.loader.requestGrowthEvent();
				} else {
					// When offline, this only stops the footer spinner, on the UI thread. There is no
					// cache fallback.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							update();
							ToastUtil.showShortToast(activity.getResources().getString(R.string.check_network), activity.getApplicationContext());
						}
					});
				}
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void update() {
			if (!activity.isFinishing()) {
				// Stops the footer spinner, and is skipped when finishing, as in the refresh
				// listener.
				activity.listView.stopLoadMore();
			}
		}

	}

	/**
	 * 分页
	 *
	 */
	static class PullListListener implements AbOnListViewListener {

		final GrowingTaskActivity activity;
		final AbTaskItem loadMoreItem;
		final AbTaskItem refreshItem;

		PullListListener(GrowingTaskActivity growingTaskActivity, AbTaskItem loadMoreTaskItem, AbTaskItem refreshTaskItem) {
			activity = growingTaskActivity;
			loadMoreItem = loadMoreTaskItem;
			refreshItem = refreshTaskItem;
		}

		@Override
		public boolean onLoadMore() {
			// Each gesture reuses the task item built in initViews, and true is returned right
			// after queueing, before the load completes.
			activity.loadMoreTask(loadMoreItem);
			return true;
		}

		@Override
		public boolean onRefresh() {
			activity.refreshTask(refreshItem);
			return true;
		}

	}
	
	
}

/*
 * Wraps an AbPullListView so that pull-down runs a refresh task and pull-up runs a load-more task,
 * both on the shared AbTaskQueue. The callers set the two tasks, then call init(), which styles
 * the header and footer progress bars and installs the pull listener. The flags isRefreshingNew
 * and isLoadingPast record which task was started last. Setting one clears the other, and a new
 * pull stops the opposite animation first. Footer messages are tagged views that are added and
 * removed while load-more is turned off and on.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.widget.MamaCircleEmptyView;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;

/**
 * Implements Y_UIBlock only loosely: update() does nothing, and getContentView() hands back the
 * wrapped list view.
 */
public class AbPullListViewBlock implements Y_UIBlock {
	/**
	 * 上下文，取自AbPullListView
	 */
	private final Context context;
	/**
	 * 含有可以下拉刷新功能的AbPullListView
	 */
	private AbPullListView mAbPullListView;
	/**
	 * 刷新拉取最新数据Task
	 */
	private AbTaskItem taskRefreshNewData;
	/**
	 * 拉取更多数据Task
	 */
	private AbTaskItem taskLoadMoreData;

	/**
	 * 任务队列
	 */
	private AbTaskQueue mAbTaskQueue;

	/**
	 * 当前是否RefreshingNew数据 在loading
	 */
	public boolean isRefreshingNew;
	/**
	 * 当前是否LoadingPast数据 在loading
	 */
	public boolean isLoadingPast;
	private AdapterView.OnItemLongClickListener onItemLongClickListener;
	private AdapterView.OnItemClickListener onItemClickListener;

	public AdapterView.OnItemLongClickListener getOnItemLongClickListener() {
		return onItemLongClickListener;
	}

	/**
	 * Unlike setAdapter, this has no null check, so the list view must be set first.
	 */
	public void setOnItemLongClickListener(
			AdapterView.OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
		mAbPullListView.setOnItemLongClickListener(onItemLongClickListener);
	}

	public AdapterView.OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
		mAbPullListView.setOnItemClickListener(onItemClickListener);
	}

	public void setRefreshingNew(boolean isRefreshing) {
		this.isRefreshingNew = isRefreshing;
	}

	public void setLoadingPast(boolean isLoadingPast) {
		this.isLoadingPast = isLoadingPast;
	}

	/**
	 * The context is final and taken here, so swapping the list view later through a setter keeps
	 * this first view's context. A null view throws at once.
	 */
	public AbPullListViewBlock(AbPullListView abPullListView) {
		this.mAbPullListView = abPullListView;
		this.context = mAbPullListView.getContext();
	}

	public void setAdapter(ListAdapter mAdapter) {
		if (mAbPullListView != null) {
			mAbPullListView.setAdapter(mAdapter);
		}
	}

	public void setAdapter(BaseAdapter mAdapter) {
		if (mAbPullListView != null) {
			mAbPullListView.setAdapter(mAdapter);
		}
	}

	public AbPullListView getmAbPullListView() {
		return mAbPullListView;
	}

	public void setmAbPullListView(AbPullListView mAbPullListView) {
		this.mAbPullListView = mAbPullListView;
	}

	public void setAbPullListView(AbPullListView abPullListView) {
		this.mAbPullListView = abPullListView;
	}

	/**
	 * The task is only stored here; it runs when the user pulls, so set it before that pull can
	 * happen.
	 */
	public void setRefreshAbTaskItem(AbTaskItem refreshTask) {
		this.taskRefreshNewData = refreshTask;
	}

	public void setLoadMoreAbTaskItem(AbTaskItem loadMoreTask) {
		this.taskLoadMoreData = loadMoreTask;
	}

	public void setViewVisibility(int visibility) {
		if (mAbPullListView != null) {
			this.mAbPullListView.setVisibility(visibility);
		}
	}

	/**
	 * Must run before any pull or refreshNewData call, because the task queue is assigned only
	 * here.
	 */
	public void init() { // 初使化
		mAbTaskQueue = AbTaskQueue.getInstance();

		if (mAbPullListView != null) {
			// 设置成可以下拉刷新
			mAbPullListView.setPullRefreshEnable(true);
			// 设置成可以上拉加载更多
			mAbPullListView.setPullLoadEnable(true);
			// 设置上下拉刷新进度条的样式
			mAbPullListView.getHeaderView().setHeaderProgressBarDrawable(
					context.getResources().getDrawable(
							R.drawable.progressbar_loading_anim));
			ProgressBar progressBar = mAbPullListView.getFooterView()
					.getFooterProgressBar();
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar
					.getLayoutParams();
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL;
			// Converts dp to px with rounding. At density 2.0 the width is 34*2+0.5=68.5, which
			// truncates to 68 px. The margin at density 1.5 is 3*1.5+0.5=5.0, giving 5 px.
			layoutParams.rightMargin = (int) (3.0F * context.getResources()
					.getDisplayMetrics().density + 0.5F);
			layoutParams.width = (int) (34.0F * context.getResources()
					.getDisplayMetrics().density + 0.5F);
			layoutParams.height = (int) (25.0F * context.getResources()
					.getDisplayMetrics().density + 0.5F);
			mAbPullListView.getFooterView().getFooterProgressBar()
					.setLayoutParams(layoutParams);

			mAbPullListView.getFooterView().setFooterProgressBarDrawable(
					context.getResources().getDrawable(
							R.drawable.progressbar_loading_anim));
			// 设置监听器
			mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {

				@Override
				/**
				 * 加载更多
				 */
				public boolean onLoadMore() {
					// Stops a pull-down that is still running, so that only one of the two
					// animations is shown.
					if (isRefreshingNew) {
						stopRefresh();
					}
					// 如果连上网络
					if (NetworkUtil.isNetworkAvailable(context)) {
						loadMorePastData(taskLoadMoreData);
						return true;
					} else {
						ToastUtil.showShortToast(context.getResources()
								.getString(
										R.string.check_network), context);
						// Returns true only when a task was queued. With no network a toast is
						// shown and no state flag changes.
						return false;
					}
				}

				@Override
				/**
				 * 刷新最新
				 */
				public boolean onRefresh() {
					if (isLoadingPast) {
						stopLoadMore();
					}
					// 如果连上网络
					if (NetworkUtil.isNetworkAvailable(context)) {
						refreshNewData(taskRefreshNewData);
						return true;
					} else {
						ToastUtil.showShortToast(context.getResources()
								.getString(
										R.string.check_network), context);
						return false;
					}
				}

			});
		}

	}

	/**
	 * Left empty on purpose: data goes into the list through the adapter and the tasks, not
	 * through this method.
	 */
	@Override
	public <T> void update(T data) {
	}

	@Override
	public View getContentView() {
		return mAbPullListView;
	}

	public AbPullListView getListView() {
		return mAbPullListView;
	}

	public void refresh() {
		if (mAbPullListView != null) {
			mAbPullListView.refresh();
		}
	}

	/**
	 * 刷新最新
	 */
	public void refreshNewData(AbTaskItem task) {
		// Sets this flag and clears the other before the task is queued, so the task's callback
		// can tell which kind of load ended.
		setRefreshingNew(true);
		setLoadingPast(false);
		this.mAbTaskQueue.execute(task);
	}

	/**
	 * 加载更多旧数据
	 */
	private void loadMorePastData(AbTaskItem task) {
		setLoadingPast(true);
		setRefreshingNew(false);
		this.mAbTaskQueue.execute(task);
	}

	/**
	 * 停止刷新
	 */
	public void stopRefresh() {
		if (mAbPullListView != null) {
			mAbPullListView.stopRefresh();
		}
	}

	/**
	 * 停止加载更多
	 */
	public void stopLoadMore() {
		if (mAbPullListView != null) {
			mAbPullListView.stopLoadMore();
		}
	}

	/**
	 * 在listView的页脚显示信息，并且重置上下拉刷新状态
	 * 
	 * @param resId
	 *            消息ID
	 */
	public void displayFootViewAndResetPullStatus(int resId) {
		// Shows the message and turns off pull-up, so a list with nothing more to load stops
		// asking for it. Pull-down stays on so the user can still refresh.
		displayFootViewInfo(context.getResources().getString(resId));
		mAbPullListView.setPullRefreshEnable(true);
		mAbPullListView.setPullLoadEnable(false);
	}
	
	/**
	 * 移除页脚的消息和重置上下拉状态
	 */
	public void removeFootViewAndResetPullStatus() {
		// Reverses displayFootViewAndResetPullStatus by turning load-more back on.
		removeFootViewInfo();
		mAbPullListView.setPullRefreshEnable(true);
		mAbPullListView.setPullLoadEnable(true);
	}

	/**
	 * 在listView的页脚显示信息
	 * 
	 * @param str
	 *            消息内容
	 */
	public void displayFootViewInfo(String str) {
		// 先移除
		removeFootViewInfo();
		// 再显示
		MamaCircleEmptyView view = new MamaCircleEmptyView(context, str);
		// The "empty" tag is how removeFootViewInfo finds this footer again. Removing before
		// adding keeps it from stacking on repeat calls.
		view.setTag("empty");
		view.init();
		view.setTextColor(context.getResources().getColor(R.color.gray02));
		// Passing false for isSelectable makes this footer non-selectable.
		mAbPullListView.addFooterView(view, null, false);
		
	}
	/** 移除页脚信息 */
	public void removeFootViewInfo() {
		// findViewWithTag returns the first match, so only one tagged footer is removed per call.
		MamaCircleEmptyView view = (MamaCircleEmptyView) mAbPullListView.findViewWithTag("empty");
		if (view != null) {
			mAbPullListView.removeFooterView(view);
		}
	}
	
	/** 设置上拉加载更多下一页 
	 * 
	 * @param enable */
	public void setLoadMoreEnable(boolean enable) {
		// Called by the task's result handling to stop pull-up once there are no more pages.
		mAbPullListView.setPullLoadEnable(enable);
	}
	
	/**
	 * 添加headerView
	 * @param view
	 */
	public void addHeaderView(View view) {
		// Calls the list view directly, with no null check.
		mAbPullListView.addHeaderView(view);
	}
}

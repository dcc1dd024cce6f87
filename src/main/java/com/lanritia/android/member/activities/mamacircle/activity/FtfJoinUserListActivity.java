/*
 * Shows a pull-to-refresh, load-more list of users who joined the event passed in the intent under
 * "y_ftf". onCreate reads that event into a shared query state, then builds the title bar and the
 * list, and starts a refresh when the network is up. Pulling down queues a task that calls
 * reloadMemberList. Pulling up queues a task that calls loadMemberList with the query's page index
 * and size. Both tasks stop their spinner and hand the response to the bridge. The query's
 * refreshing and loading-more flags are set before each task is queued.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.FtfJoinUserListAdapter;
import com.lanritia.android.member.activities.mamacircle.bridge.FtfJoinUserBridge;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.ReplyReqBean;
import com.lanritia.android.member.activities.mamacircle.share2.FtfMemberListService;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 
 * @ClassName: FtfJoinUserListActivity.java
 * @Description: 见面会活动参加会员列表
 */
public class FtfJoinUserListActivity extends BaseActivity {
	
	AbPullListView listView = null;
	private FtfJoinUserListAdapter adapter = null;
	
	/**
	 * Query state shared with the adapter; it holds the event, the paging values and the
	 * refreshing and loading-more flags.
	 */
	FtfJoinUserListState query;
	
	/** 见面会相关接口  */
	FtfMemberListService api;
	
	/**
	 * Tasks from both pull directions go through this one queue.
	 */
	private final AbTaskQueue taskQueue = AbTaskQueue.getInstance();
	
	/**
	 * Receives every response from the refresh and load-more tasks through runLoadTask.
	 */
	FtfJoinUserBridge bridge;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mamacircle_ftf_joinuserlist_activity);
		initData();
		loadData();
	}
	
	private void initData(){
		api = new FtfMemberListService();
		bridge = new FtfJoinUserBridge(this);
		
		// query is created only when an intent exists; without a "y_ftf" extra it holds no event.
		if(getIntent() != null){
			Y_Ftf ftf = getIntent().getParcelableExtra("y_ftf");
			query = new FtfJoinUserListState(this);
			if (ftf != null) {
				query.setFtf(ftf);
			}
		}
	}
	
	/**
	 * Must run after initData, since the adapter built in initListView takes query.
	 */
	private void loadData(){
		initTitleBar();
		initListView();
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			// Offline, only a toast is shown and nothing loads until the user pulls.
			listView.refresh();
		} else {
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		}
	}
	
	private void initListView() {
		listView = (AbPullListView) findViewById(R.id.ftf_joinuser_listview);
		// 设置可以刷新和加载
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		// 设置进度条的样式
		// 下拉刷新，上拉加载进度
		listView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progressbar_loading_anim));
		listView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progressbar_loading_anim));
		
		// The adapter holds the same query object whose flags the run methods change.
		adapter = new FtfJoinUserListAdapter(this, query);
		listView.setAdapter(adapter);
		
		// Captured so the anonymous listeners can reach the activity's package-private fields.
		final FtfJoinUserListActivity activity = this;
		final AbTaskItem item = new AbTaskItem();
		item.listener = new AbTaskListener() {

			// Each listener keeps its own result, so a refresh response never overwrites the
			// load-more one.
			BaseRes result;

			@Override
			public void get() {
				if (!activity.isFinishing()){
					try {
						ReplyReqBean replyReqBean = new ReplyReqBean();
						// Refresh sends only the event id, with empty id and text fields, because
						// it asks for no paging.
						replyReqBean.setReplyTarget(activity.query.getFtf().getId());
						replyReqBean.setReplyId("");
						replyReqBean.setReplyText("");
						
						result = activity.api.reloadMemberList(replyReqBean);
						item.setResult(result);
						
					} catch (Exception e) {
						e.printStackTrace();
						// On failure update still runs on the main thread, so the list stops its
						// spinner, and the bridge receives a null result.
						result = null;
					}
				}
			}

			@Override
			public void update() {
				if (!activity.isFinishing()){
					// The header spinner stops before the bridge handles the data, even when
					// result is null.
					activity.listView.stopRefresh();
					activity.bridge.runLoadTask(result);
				}
			}
		};
		
		final AbTaskItem item1 = new AbTaskItem();
		item1.listener = new AbTaskListener() {
			
			BaseRes result;
			
			@Override
			public void get() {
				if (!activity.isFinishing()){
					try {
						ReplyReqBean replyReqBean = new ReplyReqBean();
						replyReqBean.setReplyTarget(activity.query.getFtf().getId());
						// Paging travels as strings in the reply-id and reply-text fields: page
						// index 2 and size 10 are sent as "2" and "10".
						replyReqBean.setReplyId(""+activity.query.getPageIndex());
						replyReqBean.setReplyText(""+activity.query.getPageSize());
						
						result = activity.api.loadMemberList(replyReqBean);
						item1.setResult(result);
						
					} catch (Exception e) {
						e.printStackTrace();
						result = null;
					}
				}
				
			}
			
			@Override
			public void update() {
				if (!activity.isFinishing()){
					// Load-more stops the footer spinner instead; both paths end in the same
					// runLoadTask.
					activity.listView.stopLoadMore();
					activity.bridge.runLoadTask(result);
				}
				
			}
		};
		
		listView.setAbOnListViewListener(new AbOnListViewListener() {
			
			@Override
			public boolean onRefresh() {
				boolean hasLoadTask = false;
				if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
					activity.runRefreshTask(item);
					hasLoadTask = true;
				} else {
					ToastUtil.showShortToast(activity.getResources().getString(R.string.check_network), activity.getApplicationContext());
				}
				// True only when a task was queued; offline it returns false after the toast.
				return hasLoadTask;
			}
			
			@Override
			public boolean onLoadMore() {
				boolean hasLoadTask = false;
				if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
					activity.runLoadMoreTask(item1);
					hasLoadTask = true;
				} else {
					ToastUtil.showShortToast(activity.getResources().getString(R.string.check_network), activity.getApplicationContext());
				}
				return hasLoadTask;
			}
		});
		
	}
	
	/**
	 * The flags change before execute, so the query is already in refresh mode when the response
	 * arrives.
	 */
	private void runRefreshTask(AbTaskItem refreshItem){
		// 重新加载时重置部分设置。
		query.setLoadingMore(false);
		query.setRefreshing(true);
		taskQueue.execute(refreshItem);
	}
	
	/**
	 * Mirror of runRefreshTask: clears refreshing and marks load-more.
	 */
	private void runLoadMoreTask(AbTaskItem loadMoreItem) {
		// 加载更多前更新查询状态。
		query.setRefreshing(false);
		query.setLoadingMore(true);
		taskQueue.execute(loadMoreItem);
	}
	
	private void initTitleBar() {
		rightButton.setVisibility(View.GONE);
		setTitleBarVisibility(0);
		findViewById(R.id.mkt_top_left_btn).setOnClickListener(this);
		setTitleText("已报名");
	}
	
	/**
	 * The top-left button finishes the screen; other clicks fall through to the base class.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mkt_top_left_btn:
			finish();
			break;
		default:
			break;
		}
		// Runs for every click, including after finish(), so the base class still sees each one.
		super.onClick(v);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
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
	
	/**
	 * 按键被按下时回调，交由父类处理
	 * @param keyCode 被按下的键的值
	 * @param event 触发事件的KeyEvent对象
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * These getters expose the query, adapter and list to other objects, such as the bridge that
	 * was given this activity.
	 */
	public FtfJoinUserListState getQuery() {
		return query;
	}

	public FtfJoinUserListAdapter getAdapter() {
		return adapter;
	}
	
	public AbPullListView getListView() {
		return listView;
	}

	public void setListView(AbPullListView listView) {
		this.listView = listView;
	}

}

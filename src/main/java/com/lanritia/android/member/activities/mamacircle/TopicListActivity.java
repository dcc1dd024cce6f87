/*
 * Shows a pull-to-refresh list of discussion topics and pages through them with a TopicListLoader.
 * onCreate builds the loader from an optional "data" extra and wires the list to two queued tasks:
 * one reloads the first page, the other fetches the next page. It also registers a receiver for
 * topic updates. Each task calls the loader in get() and hands the response to handleResult in
 * update(). handleResult reads the loader's refreshing and loadingMore flags, set just before the
 * task is queued, to decide whether to replace the rows or append to them. Tapping a topic opens
 * its detail screen, and a "BroadcastType.update_topic" broadcast patches the matching row in
 * place.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.TopicClickListener;
import com.lanritia.android.member.activities.mamacircle.adapter.TopicListAdapter;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.GetHotTopicListRes;
import com.lanritia.android.member.domain.share.HotTopicBean;
import com.lanritia.android.member.global.ActivityIntents;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class TopicListActivity extends BaseActivity {

	/**
	 * Holds the paging state shared by the task bodies and handleResult: page number, total, and
	 * the refreshing and loading-more flags.
	 */
	TopicListLoader loader ;
	
	/**
	 * A response with fewer rows than this is treated as the last page.
	 */
	private static final int PAGE_SIZE = 10 ;
	/**
	 * Request code for the topic detail screen started from topicClickListener.
	 */
	public static final int REQUEST_CODE_TOPIC_DETAIL = 10002 ;
	
	
	/** 话题刷新接收 */
	private UpdateTopicReceiver updateReceiver ;
	
	AbPullListView listView = null;
	TopicListAdapter topicAdapter = null ;

	/**
	 **执行具体的耗时操作在get里面，完成后会显示在update里面 get方法里面不能更新Ui操作，不然系统会报错。
	 */
	private AbTaskQueue taskQueue = null;
	
	/**
	 * Time in milliseconds of the last response with code "100"; it stays 0 until then. onRefresh
	 * passes it to DateUtils.isTimeExceeded.
	 */
	long lastUpdateTime =0 ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onCreate");
		super.setContentView(R.layout.mamacircle_topic_list);
		
		// initLoader must run first, because initTitle, called from initListView, reads the
		// loader's data bean for the title.
		initLoader() ;
		
		initListView();
		
		setupReceiver();
		
	}
	
	private void initLoader(){
		Intent intent = getIntent() ;
		if(intent != null){
			// Without a "data" bean the loader is built with its one-argument constructor.
			MaMa100DataBean bean = intent.getParcelableExtra("data");
			if(bean == null){
				loader = new TopicListLoader(this) ;
			}else{
				loader = new TopicListLoader(this,bean) ;
			}
		}else{
			ToastUtil.showLongToast("页面流程跳转中数据丢失，建议在首页重新刷新数据，再操作");
			finish() ;
		}
	}

	private void initListView() {
		// 标题栏,图标,和返回按钮
		initTitle();
		taskQueue = AbTaskQueue.getInstance();
		//获取到ListView对象
		listView = (AbPullListView)findViewById(R.id.mListView);
		//设置为下拉刷新
		listView.setPullRefreshEnable(true);
		//设置为上拉加载
		listView.setPullLoadEnable(true);
		//设置头部和底部的加载进度图标
		listView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progressbar_loading_anim));
		listView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progressbar_loading_anim));
		// 获取Adapter后添加到列表
		topicAdapter = new TopicListAdapter(TopicListActivity.this, topicClickListener);
		//使用自定义的Adapter
		listView.setAdapter(topicAdapter);
		//Item点击事件监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		
		// Refresh task. get() runs loader.reloadTopicList off the UI thread and keeps the response
		// in the listener's own field. update() ends the pull-down animation and passes that field
		// to handleResult. A thrown exception leaves result null, which handleResult reports as a
		// server error.
		final AbTaskItem item = new AbTaskItem();
		
		item.listener = new AbTaskListener() {
			private BaseRes result ;
			@Override
			public void get() {
				if (TopicListActivity.this.isFinishing()) {
					return;
				}
				try {
					result = loader.reloadTopicList() ;
					item.setResult(result);
				} catch (Exception e) {
					result = null;
					e.printStackTrace();
				}

			}

			@Override
			public void update() {
				//更新UI操作
				if ( TopicListActivity.this.isFinishing()) {
					return;
				}
				listView.stopRefresh();
				handleResult(result);
			}
		};
		
		// Load-more task with the same shape as the refresh task, but it calls loadNextTopicPage
		// and ends the footer animation instead.
		final AbTaskItem item1 = new AbTaskItem();
		item1.listener = new AbTaskListener() {

			private BaseRes result ;

			//获取下一页
			@Override
			public void get() {
				if ( TopicListActivity.this.isFinishing()) {
					return;
				}
				try {
					result = loader.loadNextTopicPage() ;
					item1.setResult(result);
				} catch (Exception e) {
					result = null;
					e.printStackTrace();
				}
			}

			@Override
			public void update() {
				//更新UI操作
				if ( TopicListActivity.this.isFinishing()) {
					return;
				}
				listView.stopLoadMore();
				handleResult(result);
			}
		};
		
		listView.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public boolean onRefresh() {
				boolean hasRefresh = false;

				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					// String.valueOf of a long is never empty, so the test depends only on
					// DateUtils.isTimeExceeded with argument 2. When that returns false, nothing
					// is queued and false is returned. Before the first successful load the value
					// passed is "0".
					String updateTime = String.valueOf(lastUpdateTime);
					if(!StringUtil.isEmpty(updateTime) && !DateUtils.isTimeExceeded(updateTime, 2)){
					}else{
						startPullRefresh(item);
						hasRefresh = true;
					}
				} else {
					hasRefresh = false;
					ToastUtil.showShortToast(getResources().getString(
									R.string.check_network), getApplicationContext());
				}

				return hasRefresh;
			}

			@Override
			public boolean onLoadMore() {
				boolean hasLoadMore = false;

				// Load-more needs only a network connection. Without one it shows a toast and
				// returns false.
				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					hasLoadMore = true;
					startLoadMore(item1);
				} else {
					hasLoadMore = false;

					ToastUtil.showShortToast(getResources()
							.getString(R.string.check_network), getApplicationContext());
				}

				return hasLoadMore;
			}

		});

		listView.setImageLoader(BasicApplication.imageLoader);
		
		// requestTopicList starts TopicListLoadTask only for a logged-in user; listView.refresh()
		// is called either way.
		requestTopicList(); //打开列表页面时的初始化工作
		listView.refresh() ;
		bindListView(listView);
	}
	
	/**
	 * 初始化标题
	 */
	private void initTitle(){
		setTitleBarVisibility(0);
		if(loader.getDataBean()!=null && !TextUtils.isEmpty(loader.getDataBean().getTitle())){
			setTitleText(loader.getDataBean().getTitle());
		}else{
			setTitleText("话题");
		}
	}
	
	/**
	 * The flags are set before queuing because handleResult reads them to choose between replacing
	 * the list and appending to it.
	 */
	private void startPullRefresh(final AbTaskItem item) {

		loader.setRefreshing(true) ;
		loader.setLoadingMore(false) ;
		
		taskQueue.execute(item);
		//下拉刷新统计
		StatService.onEvent(this,"PullDownLoadData", "MamaClubTopicList");
        BasicApplication.getInstance().trackEvent(this,"PullDownLoadData", "MamaClubTopicList");
		Log.v("onRefresh", "onRefresh");
	}

	/**
	 * Mirror of startPullRefresh: loadingMore set to true tells handleResult to append.
	 */
	private void startLoadMore(final AbTaskItem item) {
		loader.setLoadingMore(true) ;
		loader.setRefreshing(false) ;

		taskQueue.execute(item);
		//上拉加载统计
		StatService.onEvent(this,"PullUpLoadMore", "MamaClubTopicList");
        BasicApplication.getInstance().trackEvent(this,"PullUpLoadMore", "MamaClubTopicList");
		Log.v("onLoadMore", "onLoadMore");
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	
		if (topicAdapter!= null) {
			topicAdapter.release();
		}
		
		// Pairs with registerUpdateReceiver, which onCreate reaches through setupReceiver.
		unregisterReceiver(updateReceiver);
	}

	
	
	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private void setupReceiver() {
		registerUpdateReceiver();
	}

	private void registerUpdateReceiver() {
		updateReceiver = new UpdateTopicReceiver();
		IntentFilter filter = new IntentFilter();
		// The action is a plain string literal, so a sender must broadcast exactly this text to
		// reach the receiver.
		filter.addAction("BroadcastType.update_topic");
		registerReceiver(updateReceiver, filter);
	}

	private void requestTopicList() {
		if (isLoggedIn()) {
			new TopicListLoadTask(this).execute();
		}
	}
	
	
	/**
	 * Casts any response to BaseRes. A null response or a blank code shows a server-error toast.
	 * Code "100" is treated as success, and any other code shows its description.
	 */
	private <T> void handleResult(T result) {
		if (this.isFinishing()) {
			return;
		}
		BaseRes mResult = (BaseRes) result;

		if (mResult != null && !TextUtils.isEmpty(mResult.getCode())) {
			if (!mResult.getCode().equals("100")) {
				// 有错误
				if (mResult != null)
					ToastUtil.showLongToast(mResult.getDesc());
				LogUtil.warn(getClass(), mResult.getDesc());
			} else {
				// Only a successful response updates lastUpdateTime, which gates the next
				// pull-to-refresh.
				lastUpdateTime = System.currentTimeMillis();
				// 返回结果是成功的
				GetHotTopicListRes topicRes = (GetHotTopicListRes) mResult;
				
				// A recordCount that fails to parse stays 0, so the rows are ignored, just as they
				// are for "0" or an empty value.
				int topicRecordCount = 0 ;
				try {
					topicRecordCount = Integer.parseInt(topicRes.getRecordCount());
				} catch (NumberFormatException e) {
					LogUtil.error(logTag, "NumberFormatException - " +e.getMessage());
				}catch (Exception e) {
					LogUtil.error(logTag, "Exception - " +e.getMessage());
				}
				// recordCount为"0"或空时不处理
				if (!TextUtils.isEmpty(topicRes.getRecordCount()) && topicRecordCount > 0) {
					// The raw record count goes to setTotalPages unchanged, and null beans in
					// topicList are skipped before conversion to Y_Topic.
					loader.setTotalPages(topicRecordCount) ;
					// 对话题列表进行筛选
					List<HotTopicBean> topicList = topicRes.getTopicList();
					List<Y_Topic> tempTopicList = new ArrayList<Y_Topic>();

					for (HotTopicBean topicBean : topicList) {
						if(topicBean!=null){
							tempTopicList.add(Y_Topic.createFromBean(topicBean));
						}
					}

					// Fewer than PAGE_SIZE rows marks the footer as finished. For example, 7 rows
					// against a page size of 10 means there is no more to load.
					if(tempTopicList!=null&& !tempTopicList.isEmpty()){
						if(tempTopicList.size() < PAGE_SIZE){
							//没有更多话题列表
							listView.stopLoadMore(true);
						}
						//加载更多
						if(loader.isLoadingMore()){
							// Load-more appends. Refresh clears first and resets the page number
							// to 1. In both branches the matching flag is cleared afterwards.
							topicAdapter.appendTopics(tempTopicList);
							topicAdapter.notifyDataSetChanged();
							loader.setLoadingMore(false);
						}else if(loader.isRefreshing()){
							topicAdapter.clearTopics();
							topicAdapter.appendTopics(tempTopicList);
							topicAdapter.notifyDataSetChanged();
							loader.setRefreshing(false);
							loader.setPageNo(1);
						}
					}else{
						//加载更多没有数据
						if(loader.isLoadingMore()){
							listView.stopLoadMore(true);
							loader.setLoadingMore(false);
							// An empty load-more page steps the loader's page number back by one,
							// for example from 3 to 2.
							int pageNo = loader.getPageNo() ;
							loader.setPageNo(pageNo-1);
							
							//加载刷新没有数据
						}else if(loader.isRefreshing()){
							// An empty refresh ends the header animation and resets paging to page
							// 1.
							listView.stopRefresh(false);
							loader.setRefreshing(false);
							loader.setPageNo(1);
						}
						
					}
				}
			}

		} else {
			ToastUtil.showLongToast(getResources().getString(R.string.server_error_return_null_or_blank));
		}
	}
	
	/**
	 * Opens the detail screen for a tapped topic with REQUEST_CODE_TOPIC_DETAIL; onActivityResult
	 * does nothing beyond calling the base class.
	 */
	public TopicClickListener topicClickListener = new TopicClickListener() {

		@Override
		public void onTopicClick(Y_Topic topic) {
			if(topic != null){
				Intent intent = ActivityIntents.buildTopicDetailsIntent(TopicListActivity.this, topic);
				startActivityForResult(intent, REQUEST_CODE_TOPIC_DETAIL);
			}
			
		}
	};

	public class UpdateTopicReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignored while the activity is finishing or when the broadcast carries no "topic"
			// extra. Otherwise the adapter updates the row whose id matches and the list redraws.
			if (!TopicListActivity.this.isFinishing() && intent.getAction().equals("BroadcastType.update_topic")
					&& intent.getParcelableExtra("topic") != null ) {
				Y_Topic topic = (Y_Topic) intent.getParcelableExtra("topic");
				String topicId = topic.getId();
				if (topicAdapter != null) {
					topicAdapter.updateDicsNum(topicId,topic);
					topicAdapter.notifyDataSetChanged() ;
				}
			}
		}

	}
}

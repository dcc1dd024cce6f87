/*
 * Shows question search results for the keyword passed under EXTRA_KEY. PullListController runs
 * searchTask for refresh and loadMoreTask for paging. Each listener's get builds a
 * QuestionSearchReq of PAGE_SIZE items and calls the guest or authenticated search depending on
 * visitor state. Load-more replies, and refresh replies that have questions, go through
 * handleResult. Refresh resets pageNum to 1, while load-more increments it and sends serverTime
 * from the last non-empty refresh. A failed or empty refresh reveals the no-result layout, whose
 * hot tag block pages through tags nine at a time via tagTask. A broadcast receiver either closes
 * the screen or updates a question's read count in the adapter.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamaknow.adapter.KnowListAdapter;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionSearchReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.SearchTagListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.activities.mamaknow.uiblock.KnowTagHotBlock;
import com.lanritia.android.member.activities.mamaknow.uiblock.OnNextClickListener;
import com.lanritia.android.member.activities.mamaknow.uiblock.PullListController;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

public class KnowSearchListActivity extends BaseActivity {
	/**
	 * KnowSearchActivity puts the keyword under this key.
	 */
	public static final String EXTRA_KEY = "key";
	/**
	 * Kept as a string for the request setters; handleResult parses it back to detect a short last
	 * page.
	 */
	public static final String PAGE_SIZE = "20";

	Context context;
	String keyword;
	private TextView tagView;
	PullListController listView;
	LinearLayout noResultLayout;
	KnowListAdapter adapter;
	KnowTagHotBlock hotTagBlock;
	private AbTaskQueue taskQueue;
	private AbTaskItem searchTask;
	private AbTaskItem loadMoreTask;
	private AbTaskItem tagTask;
	/**
	 * Set only by a refresh that returned questions and a non-empty server time; each load-more
	 * request sends it as the load time.
	 */
	String serverTime;
	private OnNextClickListener loadMoreCallback;
	private KnowSearchListFinishReceiver finishReceiver;
	/**
	 * Search page number. The refresh listener sets it to 1, and the load-more listener increments
	 * it before each request.
	 */
	int pageNum = 1;
	/**
	 * The tag page to request next. It is incremented before each tag request and reset to 0 after
	 * the last page.
	 */
	int tagPageNo = 1;
	/**
	 * The tag page count parsed from the last successful tag reply; it stays 0 until one is
	 * parsed.
	 */
	int tagPageCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.mamaknow_search_result);
		// The keyword must be read before initViews shows it and before the search tasks send it.
		readIntent();
		// The tasks must exist before initViews hands them to the list controller.
		initTasks();
		initViews();
		initReceivers();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void readIntent() {
		keyword = getIntent().getStringExtra(EXTRA_KEY);
	}

	private void initTasks() {
		taskQueue = AbTaskQueue.getInstance();
		if (searchTask == null)
			searchTask = new AbTaskItem();
		if (loadMoreTask == null)
			loadMoreTask = new AbTaskItem();
		if (tagTask == null)
			tagTask = new AbTaskItem();
		tagTask.listener = new HotTagsListener(this);
		searchTask.listener = new SearchRefreshListener(this);
		loadMoreTask.listener = new SearchLoadMoreListener(this);
	}

	private void initViews() {
		setTitleText("搜索结果");
		setRightButtonText("发问");

		tagView = (TextView) findViewById(R.id.tv_search_tag);
		tagView.setText(keyword);
		noResultLayout = (LinearLayout) findViewById(R.id.ll_search_noresult);
		TextView remindView = (TextView) noResultLayout.findViewById(R.id.tv_search_remind);
		remindView.setText(Html.fromHtml("亲~ 暂无你搜索的相关问答哦"));

		View hotTagLayout = noResultLayout.findViewById(R.id.ll_hot_tag);
		hotTagBlock = new KnowTagHotBlock(hotTagLayout, false, "050603");
		// Hidden at first even though its parent no-result layout can be shown.
		hotTagBlock.setVisibility(View.GONE);
		loadMoreCallback = new HotTagNextListener(this);
		hotTagBlock.setListener(loadMoreCallback);

		listView = new PullListController((AbPullListView) findViewById(R.id.mListView));
		// handleResult later reads the controller's refreshing and loadingMore flags to tell which
		// of these two tasks produced a reply.
		listView.setRefreshTask(searchTask);
		listView.setLoadMoreTask(loadMoreTask);
		listView.setItemClickListener(new SearchItemClickListener(this));

		adapter = new KnowListAdapter(context, "050602", 4, true);
		adapter.setCompact(true);
		listView.setAdapter(adapter);
		listView.setupListView();
		// Queues the first refresh, which fetches page 1 through SearchRefreshListener.
		listView.scheduleRefresh();
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();

		// Visitors are sent to login first. Signed-in users without complete baby details are sent
		// to fill them in, and only the rest reach the question composer.
		if (app.isVisitor()) {
			BasicApplication.getInstance().goToLogin(this, null, NavigatorHomeActivity.class,
					null);
		} else {
			if(!UserInfo.getInstance(this).hasnoFillbabyInfo()){
				startActivity(new Intent(context, KnowSendQuestionActivity.class));
			}else{
				// 没有填完宝宝资料
				BasicApplication.getInstance().goToFillBabyInfo(this);
			}
		}
	}

	/**
	 * 后台返回结果交给PullListView处理的方法
	 * <p>
	 * 注意：不需要判断request的场景（诸如refresh、load more），这边已经充分利用<br />
	 * PullListView（或者说PullListController）带来的上下文场景，省去了判断场景的麻烦。
	 * 
	 * @param response
	 * @param pullList
	 */
	<T> void handleResult(T response, PullListController pullList,
			KnowListAdapter questionAdapter) {
		// Replies that arrive after the screen starts closing are dropped.
		if (this.isFinishing()) {
			return;
		}
		BaseRes res = (BaseRes) response;
		// A null reply or a blank code takes the generic server-error toast at the end.
		if (res != null && !TextUtils.isEmpty(res.getCode())) {
			// Any code other than "100" shows and logs the server's description, and the list is
			// left untouched.
			if (!res.getCode().equals("100")) {
				if (res != null) {
					ToastUtil.showLongToast(res.getDesc());
				}
				LogUtil.error(getClass(), res.getDesc());
			} else {
				// The cast relies on search endpoints returning KnowRes for a success code.
				KnowRes knowRes = (KnowRes) res;
				List<Y_Question> questions = Y_Question.fromKnowRes(knowRes);
				// An empty page shows "no more data" while loading more, or the empty text on a
				// refresh; then the matching flag is cleared.
				if (questions == null || questions.isEmpty()) {
					if (pullList.loadingMore) {
						pullList.showEmptyText(R.string.no_more_data);
						pullList.setLoadingMore(false);
					} else if (pullList.refreshing) {
						pullList.showEmptyText(R.string.empty_comment);
						pullList.setRefreshing(false);
					}
				} else {
					pullList.showList();
					if (pullList.loadingMore) {
						pullList.setLoadingMore(false);
						// Load-more appends the page to the questions already shown.
						questionAdapter.addQuestions(questions);
					} else if (pullList.refreshing) {
						pullList.setRefreshing(false);
						// Only a refresh with questions updates serverTime, and then it replaces
						// the adapter contents instead of appending.
						if (!TextUtils.isEmpty(knowRes.getServerTime()))
							serverTime = knowRes.getServerTime();
						questionAdapter.clear();
						questionAdapter.addQuestions(questions);
						questionAdapter.notifyDataSetChanged();
					}
					// A short page marks the end. For example, 12 questions against a page size of
					// 20 shows "no more data" under the list.
					if (questions.size() < Integer.valueOf(PAGE_SIZE)) {
						pullList.showEmptyText(R.string.no_more_data);
					}
				}
			}
		} else {
			ToastUtil.showLongToast(getResources().getString(
					R.string.server_error_return_null_or_blank));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerFinishReceiver in onCreate.
		this.unregisterReceiver(finishReceiver);
	}

	private void initReceivers() {
		registerFinishReceiver();
	}

	private void registerFinishReceiver() {
		finishReceiver = new KnowSearchListFinishReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCHLIST_FINISH");
		// Both actions share one receiver, which picks its branch by action in onReceive.
		filter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH");
		this.registerReceiver(finishReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_send_question:
			// The in-layout send-question button follows the same login and baby-detail checks as
			// the title bar's right button.
			onRightButtonClick();
			break;

		default:
			break;
		}
	}

	/**
	 * get sends tagPageNo with page size 9, and update binds the reply and updates paging. Since
	 * tagPageNo starts at 1 and the next button increments it before each request, the first click
	 * asks for page 2.
	 */
	static class HotTagsListener extends AbTaskListener {

		SearchTagListRes tagResult;
		final KnowSearchListActivity activity;

		HotTagsListener(KnowSearchListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void update() {
			if (!activity.isFinishing()) {
				if (tagResult != null && "100".equalsIgnoreCase(tagResult.getCode())) {
					activity.hotTagBlock.bindData(tagResult);
					try {
						// If pageCount cannot be parsed, the previous tagPageCount remains; while
						// it is still 0, the reset check below always fires.
						activity.tagPageCount = Integer.parseInt(tagResult.getPageCount());
					} catch (Exception e) {
					}
					// Wraps paging. With a page count of 3, reaching page 3 resets tagPageNo to 0
					// and shows a toast, so the next click requests page 1 again.
					if (activity.tagPageNo >= activity.tagPageCount) {
						activity.tagPageNo = 0;
						ToastUtil.showLongToast("无更多标签了！");
					}
				} else {
					activity.hotTagBlock.bindData(tagResult);
					// Failed or missing replies still go to bindData, followed by a generic retry
					// toast.
					ToastUtil.showLongToast("服务器返回数据出错，请重试！");
				}
			}
		}

		@Override
		public void get() {
			SearchTagListReq req = new SearchTagListReq();
			req.setPageNo(activity.tagPageNo + "");
			req.setPageSize("9");
			KnowApiClient service = KnowApiClient.getInstance(activity.getApplicationContext());
			tagResult = (SearchTagListRes) service.getSearchTagList(req);
		}
	}

	static class SearchRefreshListener extends AbTaskListener {
		KnowRes result;
		final KnowSearchListActivity activity;

		SearchRefreshListener(KnowSearchListActivity activity) {
			this.activity = activity;
		}

		/**
		 * Always asks for page 1 and resets pageNum, so the next load-more asks for page 2.
		 */
		@Override
		public void get() {
			KnowApiClient service;
			QuestionSearchReq req = new QuestionSearchReq();
			req.setKey(activity.keyword);
			req.setPageSize(KnowSearchListActivity.PAGE_SIZE);
			activity.pageNum = 1;
			req.setPageNum(activity.pageNum + "");
			// Visitors use the guest search endpoint; signed-in users use the authenticated one
			// with the same request.
			if (BasicApplication.getInstance().isVisitor()) {
				service = KnowApiClient
						.getInstance(activity.getApplicationContext());
				result = (KnowRes) service.getQuestionSearch(req);
			} else {
				service = KnowApiClient
						.getInstance(activity.getApplicationContext());
				result = (KnowRes) service.getAuthQuestionSearch(req);
			}
		}

		@Override
		public void update() {
			if (!activity.isFinishing()) {
				// Stops the refresh indicator before the reply is checked, so it clears on every
				// outcome.
				activity.listView.postStopRefresh();
				if (result != null && "100".equalsIgnoreCase(result.getCode())) {
					if (result.getQuestionList() != null
							&& result.getQuestionList().size() > 0) {
						activity.handleResult(result, activity.listView, activity.adapter);
					} else {
						// A refresh with no questions shows the no-result layout and never reaches
						// handleResult.
						activity.noResultLayout.setVisibility(View.VISIBLE);
						return;
					}
				} else {
					activity.noResultLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	static class SearchLoadMoreListener extends AbTaskListener {
		KnowRes result;
		final KnowSearchListActivity activity;

		SearchLoadMoreListener(KnowSearchListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void get() {
			KnowApiClient service;
			QuestionSearchReq req = new QuestionSearchReq();
			req.setKey(activity.keyword);
			req.setPageSize(KnowSearchListActivity.PAGE_SIZE);
			// Incremented before the request. After a refresh this gives pages 2, 3 and so on, and
			// a failed request still uses up its page number.
			activity.pageNum++;
			req.setPageNum(activity.pageNum + "");
			req.setLoadTime(activity.serverTime);

			if (BasicApplication.getInstance().isVisitor()) {
				service = KnowApiClient
						.getInstance(activity.getApplicationContext());
				result = (KnowRes) service.getQuestionSearch(req);
			} else {
				service = KnowApiClient
						.getInstance(activity.getApplicationContext());
				result = (KnowRes) service.getAuthQuestionSearch(req);
			}
		}

		@Override
		public void update() {
			if (!activity.isFinishing()) {
				activity.listView.postStopLoadMore();
				// Every reply, including null, goes to handleResult, which reports null with the
				// generic server-error toast.
				activity.handleResult(result, activity.listView, activity.adapter);
			}
		}
	}

	static class HotTagNextListener implements OnNextClickListener {

		final KnowSearchListActivity activity;

		HotTagNextListener(KnowSearchListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onNextClick() {
			// Advances tagPageNo and runs tagTask, which requests that page.
			activity.tagPageNo++;
			activity.taskQueue.execute(activity.tagTask);
		}
	}

	public static class KnowSearchListFinishReceiver extends BroadcastReceiver {

		final KnowSearchListActivity activity;

		public KnowSearchListFinishReceiver(KnowSearchListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (activity.isFinishing()) {
				return;
			}
			// Closes this results screen when the search-list finish action arrives.
			if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCHLIST_FINISH")) {
				activity.finish();
			} else if (intent.getAction().equals("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH")) {
				String questionId = intent.getStringExtra("questionId");
				// The read count arrives as a string extra and is parsed here.
				int readcount = Integer.parseInt(intent.getStringExtra("readcount"));
				int listItem = intent.getIntExtra("ListItem", -1);

				// An absent ListItem extra defaults to -1, so it is ignored like any value other
				// than 5.
				if (listItem == 5) {
					// Only positive counts are applied, and only once the adapter exists.
					if (readcount > 0 && activity.adapter != null) {
						activity.adapter.updateReadCount(questionId, readcount);
					}
				}
			}
		}
	}
}

/*
 * Manual test screen for the question API: each button queues a task on the shared AbTaskQueue,
 * whose listener builds a request bean in get() and sends it through KnowApiClient, then in
 * update() prints the text the shared preferences hold under "request" and "response".
 * prepareRequest clears those keys before a call, showRequest replaces the text view's content and
 * showResponse appends to it, so the view ends up holding one request followed by its response.
 * The search button first collects a keyword through InputDialogActivity and clicks itself again
 * once the result arrives.
 */
package com.lanritia.android.member.activities.mamaknow.activity.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionAllListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionHotListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionRewardListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionSearchReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.SearchTagListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowSimpleRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;

public class MamaKnowTestHttpActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request code matched in onActivityResult to pick up the keyword returned by
	 * InputDialogActivity.
	 */
	private static final int SEARCH_REQUEST_CODE = 1000;

	/**
	 * Sent as a string in each paged request; the hot tag request pairs it with page number "0".
	 */
	private static final String PAGE_SIZE = "20";

	/**
	 * Extra key shared with InputDialogActivity, which stores the trimmed search text under it.
	 */
	public static final String INPUT_SEARCH_EXTRA = "input_search";

	Button newestListButton, hotestListButton, rewardListButton,
			myQuestionListButton, myAnswerListButton, searchQuestionButton,
			hotTagButton;

	/** 接口返回数据展示界面 */
	TextView contentView;
	/** 任务队列 */
	private AbTaskQueue taskQueue;
	/** 最新列表的任务 */
	private AbTaskItem newestListTask;
	/** 最热列表的任务 */
	private AbTaskItem hotestListTask;
	/** 悬赏列表的任务 */
	private AbTaskItem rewardListTask;

	/** 我的问题列表的任务 */
	private AbTaskItem myQuestionListTask;
	/** 我回答过的列表的任务 */
	private AbTaskItem myAnswerListTask;

	/** 搜索问题列表的任务 */
	private AbTaskItem searchQuestionTask;
	/** 热门标签的任务 */
	private AbTaskItem hotTagTask;

	StringBuilder responseBuffer = new StringBuilder();
	
	/**
	 * Keyword for the next search; empty means onClick opens the input dialog instead of
	 * searching, and the search task's update() clears it again, so each search asks for a new
	 * keyword.
	 */
	String searchKeyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_http_mama_know);

		// Views and tasks must both exist before any click, since onClick reads the buttons' ids,
		// taskQueue and the task items.
		initViews();
		initTasks();
	}

	private void initTasks() {
		// Shared queue instance; the task items below are made once and reused for every click,
		// while their listeners are reassigned each time initTasks runs.
		taskQueue = AbTaskQueue.getInstance();

		if (newestListTask == null) {
			newestListTask = new AbTaskItem();
		}

		if (hotestListTask == null) {
			hotestListTask = new AbTaskItem();
		}

		if (rewardListTask == null) {
			rewardListTask = new AbTaskItem();
		}

		if (myQuestionListTask == null) {
			myQuestionListTask = new AbTaskItem();
		}

		if (myAnswerListTask == null) {
			myAnswerListTask = new AbTaskItem();
		}

		if (searchQuestionTask == null) {
			searchQuestionTask = new AbTaskItem();
		}

		if (hotTagTask == null) {
			hotTagTask = new AbTaskItem();
		}

		// Newest list: needs the city name from CityPreferences and its code from LocationDao; if
		// either is empty, get() returns before any request is sent. The typed result is kept in
		// the listener, but only the stored request and response text reaches the screen.
		newestListTask.listener = new AbTaskListener() {

			KnowAllRes result;

			@Override
			public void get() {
				prepareRequest();
				QuestionAllListReq req = new QuestionAllListReq();
				String cityName = CityPreferences
						.getCity(getApplication());
				if (TextUtils.isEmpty(cityName))
					return;
				String cityCode = LocationDao.getInstance(
						MamaKnowTestHttpActivity.this)
						.queryCodeByName(cityName);
				if (TextUtils.isEmpty(cityCode))
					return;
				req.setCityCode(cityCode);
				req.setPageSize(PAGE_SIZE);
				result = (KnowAllRes) KnowApiClient.getInstance(
						MamaKnowTestHttpActivity.this.getApplicationContext())
						.getAuthQuestionAllList(req);
			}

			@Override
			public void update() {
				// Nothing is drawn once the activity is finishing. showRequest must come before
				// showResponse, because the first replaces the text and the second appends.
				if (isFinishing())
					return;
				showRequest();
				showResponse();
			}
		};

		// Hot list: same city checks as the newest list, and the request also carries hadReward
		// "1".
		hotestListTask.listener = new AbTaskListener() {

			KnowRes result;

			@Override
			public void get() {
				prepareRequest();
				QuestionHotListReq req = new QuestionHotListReq();
				String cityName = CityPreferences
						.getCity(getApplication());
				if (TextUtils.isEmpty(cityName))
					return;
				String cityCode = LocationDao.getInstance(
						MamaKnowTestHttpActivity.this)
						.queryCodeByName(cityName);
				if (TextUtils.isEmpty(cityCode))
					return;
				req.setCityCode(cityCode);
				req.setPageSize(PAGE_SIZE);
				req.setHadReward("1");
				result = (KnowRes) KnowApiClient.getInstance(
						MamaKnowTestHttpActivity.this.getApplicationContext())
						.getAuthQuestionHotList(req);
			}

			@Override
			public void update() {
				if (isFinishing())
					return;
				showRequest();
				showResponse();
			}
		};

		// Reward list: same flow and fields as the hot list, sent to the reward endpoint.
		rewardListTask.listener = new AbTaskListener() {

			KnowRes result;

			@Override
			public void get() {
				prepareRequest();
				QuestionRewardListReq req = new QuestionRewardListReq();
				String cityName = CityPreferences
						.getCity(getApplication());
				if (TextUtils.isEmpty(cityName))
					return;
				String cityCode = LocationDao.getInstance(
						MamaKnowTestHttpActivity.this)
						.queryCodeByName(cityName);
				if (TextUtils.isEmpty(cityCode))
					return;
				req.setCityCode(cityCode);
				req.setPageSize(PAGE_SIZE);
				req.setHadReward("1");
				result = (KnowRes) KnowApiClient.getInstance(
						MamaKnowTestHttpActivity.this.getApplicationContext())
						.getAuthQuestionRewardList(req);
			}

			@Override
			public void update() {
				if (isFinishing())
					return;
				showRequest();
				showResponse();

			}
		};

		// My questions: a plain BaseReq with no city, keyword or paging fields.
		myQuestionListTask.listener = new AbTaskListener() {
			KnowSimpleRes result;

			@Override
			public void get() {
				prepareRequest();
				BaseReq req = new BaseReq();
				result = (KnowSimpleRes) KnowApiClient.getInstance(
						MamaKnowTestHttpActivity.this.getApplicationContext())
						.getAuthMyQuestionList(req);
			}

			@Override
			public void update() {
				if (isFinishing())
					return;
				showRequest();
				showResponse();

			}
		};

		myAnswerListTask.listener = new AbTaskListener() {
			KnowSimpleRes result;

			@Override
			public void get() {
				prepareRequest();
				BaseReq req = new BaseReq();
				result = (KnowSimpleRes) KnowApiClient.getInstance(
						MamaKnowTestHttpActivity.this.getApplicationContext())
						.getAuthMyQuestionList(req);
			}

			@Override
			public void update() {
				if (isFinishing())
					return;
				showRequest();
				showResponse();

			}
		};

		// Search: sends searchKeyword, which onClick lets through only when it is non-empty.
		searchQuestionTask.listener = new AbTaskListener() {
			KnowRes result;

			@Override
			public void get() {
				prepareRequest();
				QuestionSearchReq req = new QuestionSearchReq();
				req.setKey(searchKeyword);
				req.setPageSize(PAGE_SIZE);
				result = (KnowRes) KnowApiClient.getInstance(
						MamaKnowTestHttpActivity.this.getApplicationContext())
						.getAuthQuestionSearch(req);
			}

			@Override
			public void update() {
				if (isFinishing())
					return;
				showRequest();
				showResponse();
				// Cleared after showing, so the next button press opens the input dialog again.
				searchKeyword = "";

			}
		};

		// Hot tags: requests page "0" with PAGE_SIZE entries; no city is needed.
		hotTagTask.listener = new AbTaskListener() {

			SearchTagListRes result;

			@Override
			public void get() {
				SearchTagListReq req = new SearchTagListReq();
				req.setPageNo("0");
				req.setPageSize(PAGE_SIZE);
				result = (SearchTagListRes) KnowApiClient.getInstance(
						MamaKnowTestHttpActivity.this.getApplicationContext())
						.getSearchTagList(req);
			}

			@Override
			public void update() {
				if (isFinishing())
					return;

				showRequest();
				showResponse();
			}
		};

	}

	/**
	 * Sets the title, hides BaseActivity's right button and wires all seven buttons to this
	 * activity's onClick.
	 */
	private void initViews() {
		setTitleText("妈妈知道接口测试页");
		setRightButtonVisibility(View.GONE);

		newestListButton = (Button) findViewById(R.id.btn_newestList);
		newestListButton.setOnClickListener(this);

		hotestListButton = (Button) findViewById(R.id.btn_hotestList);
		hotestListButton.setOnClickListener(this);

		rewardListButton = (Button) findViewById(R.id.btn_rewardList);
		rewardListButton.setOnClickListener(this);

		myQuestionListButton = (Button) findViewById(R.id.btn_myQuestionList);
		myQuestionListButton.setOnClickListener(this);

		myAnswerListButton = (Button) findViewById(R.id.btn_myAnswerList);
		myAnswerListButton.setOnClickListener(this);

		searchQuestionButton = (Button) findViewById(R.id.btn_searchQuestion);
		searchQuestionButton.setOnClickListener(this);

		hotTagButton = (Button) findViewById(R.id.btn_hotTag);
		hotTagButton.setOnClickListener(this);

		contentView = (TextView) findViewById(R.id.content);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity gets the click first; the switch then maps each button id to its task.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_newestList:
			taskQueue.execute(newestListTask);
			break;
		case R.id.btn_hotestList:
			taskQueue.execute(hotestListTask);
			break;
		case R.id.btn_rewardList:
			taskQueue.execute(rewardListTask);
			break;
		case R.id.btn_myQuestionList:
			taskQueue.execute(myQuestionListTask);
			break;
		case R.id.btn_myAnswerList:
			// This button only shows a toast; no task is queued.
			ToastUtil.showLongToast("正在开发");
			break;
		case R.id.btn_searchQuestion:
			// Empty or null keyword: prompt, open the dialog for a result and return. Example: the
			// first press opens the dialog, the user enters a word, onActivityResult stores it and
			// calls performClick, and this second pass reaches execute.
			if (TextUtils.isEmpty(searchKeyword)) {
				ToastUtil.showLongToast("请输入搜索值");
				Intent searchIntent = new Intent(this,
						InputDialogActivity.class);
				startActivityForResult(searchIntent,SEARCH_REQUEST_CODE);
				return;
			}
			taskQueue.execute(searchQuestionTask);
			break;
		case R.id.btn_hotTag:
			taskQueue.execute(hotTagTask);
			break;

		default:
			break;
		}
	}

	/**
	 * Must run before the API call, not after, so the text shown in update() belongs to this call.
	 */
	final void prepareRequest() {
		// 清除上一次请求留下的请求与响应记录
		SharedPrefsUtils.removeCommonStrings(this, new String[] { "request", "response" });
	}

	/**
	 * Reads the stored response on the calling thread and appends it on the UI thread; the null
	 * check skips the write if the view was never found.
	 */
	final void showResponse() {
		final String msg = SharedPrefsUtils.getCommonString(
				"response", this);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (contentView != null)
					contentView
							.append(msg);
			}
		});
	}

	/**
	 * Same as showResponse but replaces the view's text, starting a fresh display for this call.
	 */
	final void showRequest() {
		final String msg = SharedPrefsUtils.getCommonString(
				"request", this);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (contentView != null)
					contentView
							.setText(msg);
			}
		});
	}
	/**
	 * Only RESULT_OK is handled; a dialog closed with back returns RESULT_CANCELED and leaves
	 * searchKeyword as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case SEARCH_REQUEST_CODE:
				// The extra may be empty or null; performClick then goes back through onClick,
				// which opens the dialog again instead of searching.
				searchKeyword = data.getStringExtra(MamaKnowTestHttpActivity.INPUT_SEARCH_EXTRA);
				searchQuestionButton.performClick();
				break;
			}
		}
	}
}
